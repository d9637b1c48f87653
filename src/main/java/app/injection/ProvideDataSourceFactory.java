package app.injection;

import injection.ComponentComposeModule;

import dagger.internal.Provider;

import content.ContentConfiguration;
import content.DataConfiguration;

/**
 * Each get reads the DataConfiguration provider again before calling provideLinkLanguageHandler.
 * Nothing is cached here.
 */
public final class ProvideDataSourceFactory implements na0.d {
    public final ComponentComposeModule module;

    public final Provider<DataConfiguration> carouselRepositoryProvider;

  public ProvideDataSourceFactory(
      ComponentComposeModule module, Provider<DataConfiguration> carouselRepositoryProvider) {
    this.module = module;
    this.carouselRepositoryProvider = carouselRepositoryProvider;
  }

  @Override
  public ContentConfiguration get() {
    return provideDataSource(module, carouselRepositoryProvider.get());
  }

  public static ProvideDataSourceFactory create(
      ComponentComposeModule module, Provider<DataConfiguration> carouselRepositoryProvider) {
    return new ProvideDataSourceFactory(module, carouselRepositoryProvider);
  }

  /**
   * Static form for callers that already hold a DataConfiguration.
   */
  public static ContentConfiguration provideDataSource(
      ComponentComposeModule instance, DataConfiguration carouselRepository) {
    return na0.f.e(instance.provideLinkLanguageHandler(carouselRepository));
  }
}
