/*
 * Builds a ContentConfiguration by handing a JsonParser to the module's
 * provideLinkLanguageHandler. The factory holds the module and one provider, and get delegates to
 * the static provideDataSource. A null result from the module is rejected by
 * checkNotNullFromProvides with a NullPointerException.
 */
package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import contentconfig.ContentConfiguration;
import parsing.JsonParser;

/**
 * Each get reads the JsonParser provider again before calling provideLinkLanguageHandler.
 * Nothing is cached here.
 */
public final class ProvideDataSourceFactory implements Factory {
    public final ComponentComposeModule module;

    /**
     * Yields the JsonParser passed to provideLinkLanguageHandler as carouselRepository.
     */
    public final Provider<JsonParser> carouselRepositoryProvider;

  public ProvideDataSourceFactory(
      ComponentComposeModule module, Provider<JsonParser> carouselRepositoryProvider) {
    this.module = module;
    this.carouselRepositoryProvider = carouselRepositoryProvider;
  }

  @Override
  public ContentConfiguration get() {
    return provideDataSource(module, carouselRepositoryProvider.get());
  }

  /**
   * Only wraps the arguments in a new factory; no provider is read until get.
   */
  public static ProvideDataSourceFactory create(
      ComponentComposeModule module, Provider<JsonParser> carouselRepositoryProvider) {
    return new ProvideDataSourceFactory(module, carouselRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a JsonParser.
   */
  public static ContentConfiguration provideDataSource(
      ComponentComposeModule instance, JsonParser carouselRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideLinkLanguageHandler(carouselRepository));
  }
}
