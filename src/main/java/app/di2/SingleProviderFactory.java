/*
 * Produces a raw Single from the ExperimentsApiModule's provideExperimentsSource, given the
 * AppComponent and the ApplicationConfigurationDependencies. get() pulls both from their providers
 * and calls the static provideSingle, which rejects a null result. AuthRepositoryFactory takes a
 * Single of this type, together with an ExperimentsApi, to build the ExperimentsRepository.
 */
package app.di2;

import app.di.ApplicationConfigurationDependencies;

import dagger.internal.Factory;
import dagger.internal.Provider;

import io.reactivex.Single;

import dagger.internal.Preconditions;

public final class SingleProviderFactory implements Factory {
  public final ExperimentsApiModule module;

  public final Provider<AppComponent> appComponentProvider;

  /**
   * Supplies the ApplicationConfigurationDependencies, which are passed second.
   */
  public final Provider<ApplicationConfigurationDependencies> applicationConfigurationDependenciesProvider;

  public SingleProviderFactory(
      ExperimentsApiModule module,
      Provider<AppComponent> appComponentProvider,
      Provider<ApplicationConfigurationDependencies> applicationConfigurationDependenciesProvider) {
    this.module = module;
    this.appComponentProvider = appComponentProvider;
    this.applicationConfigurationDependenciesProvider =
        applicationConfigurationDependenciesProvider;
  }

  public static SingleProviderFactory create(
      ExperimentsApiModule module,
      Provider<AppComponent> appComponentProvider,
      Provider<ApplicationConfigurationDependencies> applicationConfigurationDependenciesProvider) {
    return new SingleProviderFactory(
        module,
        appComponentProvider,
        applicationConfigurationDependenciesProvider);
  }

  public static Single provideSingle(
      ExperimentsApiModule instance,
      AppComponent appComponent,
      ApplicationConfigurationDependencies applicationConfigurationDependencies) {
    // Only the Single itself is checked for null; what it later emits, or whether it fails, is not
    // inspected here.
    return Preconditions.checkNotNullFromProvides(
        instance.provideExperimentsSource(
            appComponent, applicationConfigurationDependencies));
  }

  @Override
  public Single get() {
    // Both providers are called on each get(), and no Single is kept.
    return provideSingle(
        module,
        appComponentProvider.get(),
        applicationConfigurationDependenciesProvider.get());
  }
}
