/*
 * Builds a UriProvider from a StringHelper through the module's provideUriFactory. get reads
 * carouselRepositoryProvider each time and passes the helper to the static provideUseCase, which
 * rejects a null module result with a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.ui.common.UriProvider;

import helpers.StringHelper;

public final class ProvideUseCaseFactory implements Factory {
  public final ComponentComposeModule module;

  /**
   * Supplies the StringHelper that provideUseCase receives as carouselRepository.
   */
  public final Provider<StringHelper> carouselRepositoryProvider;

  public ProvideUseCaseFactory(
      ComponentComposeModule module, Provider<StringHelper> carouselRepositoryProvider) {
    this.module = module;
    this.carouselRepositoryProvider = carouselRepositoryProvider;
  }

  @Override
  public UriProvider get() {
    return provideUseCase(module, carouselRepositoryProvider.get());
  }

  public static ProvideUseCaseFactory create(
      ComponentComposeModule module, Provider<StringHelper> carouselRepositoryProvider) {
    return new ProvideUseCaseFactory(module, carouselRepositoryProvider);
  }

  /**
   * Same module call as get, without needing a factory instance.
   */
  public static UriProvider provideUseCase(
      ComponentComposeModule instance, StringHelper carouselRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideUriFactory(carouselRepository));
  }
}
