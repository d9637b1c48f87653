/*
 * Builds a ComponentCatalog.Builder through PrinoTiaModule2.createComponentCatalogBuilder from an
 * action sink, an image-resource provider, a theme configuration and device information. get()
 * resolves the four providers in that order and passes them on positionally, and a null builder
 * throws.
 */
package app.prinotia.injection;

import actions.ComponentActionSink;
import components.ComponentCatalog;
import device.DeviceInfo;
import images.ImageResourceIdProvider;
import app.ui.modules.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class UseCaseProviderFactory implements Factory<ComponentCatalog.Builder> {
  public final PrinoTiaModule2 module;

  /**
   * The same ComponentActionSink type that ComponentProviderFactory creates from ComposeModule.
   */
  public final Provider<ComponentActionSink> firstProvider;

  public final Provider<ImageResourceIdProvider> secondProvider;

  /**
   * This ThemeConfiguration is app.ui.modules.ThemeConfiguration, not the app.theme2 type that
   * HelperProviderFactory and MapperProviderFactory produce, so those factories cannot feed it.
   */
  public final Provider<ThemeConfiguration> thirdProvider;

  public final Provider<DeviceInfo> fourthProvider;

  public UseCaseProviderFactory(PrinoTiaModule2 module,
      Provider<ComponentActionSink> firstProvider,
      Provider<ImageResourceIdProvider> secondProvider,
      Provider<ThemeConfiguration> thirdProvider, Provider<DeviceInfo> fourthProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
    this.thirdProvider = thirdProvider;
    this.fourthProvider = fourthProvider;
  }

  @Override
  public ComponentCatalog.Builder get() {
    // Evaluation runs left to right: if the second provider throws, the theme and device providers
    // are never asked.
    return provideUseCase(module, firstProvider.get(), secondProvider.get(), thirdProvider.get(), fourthProvider.get());
  }

  public static UseCaseProviderFactory create(PrinoTiaModule2 module,
      Provider<ComponentActionSink> firstProvider,
      Provider<ImageResourceIdProvider> secondProvider,
      Provider<ThemeConfiguration> thirdProvider, Provider<DeviceInfo> fourthProvider) {
    return new UseCaseProviderFactory(module, firstProvider, secondProvider, thirdProvider, fourthProvider);
  }

  public static ComponentCatalog.Builder provideUseCase(PrinoTiaModule2 instance,
      ComponentActionSink actionSink, ImageResourceIdProvider imageResourceIdProvider,
      ThemeConfiguration theme, DeviceInfo deviceInfo) {
    return Preconditions.checkNotNullFromProvides(instance.createComponentCatalogBuilder(actionSink, imageResourceIdProvider, theme, deviceInfo));
  }
}
