/*
 * Supplies a ThemeConfiguration by passing an existing ThemeConfiguration from provider1 and a
 * PrismColorPalette from provider2 through ExtendedPlayerFeedLayoutModule.applyPrismTheme. Both
 * providers are resolved on each get, provider1 first, and a null result throws
 * NullPointerException.
 */
package app.di.factory2;

import app.theme2.ThemeConfiguration;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import theme.PrismColorPalette;

public final class ServiceFactory implements Factory {
  public final ExtendedPlayerFeedLayoutModule module;

  public final Provider provider1;

  public final Provider provider2;

  public ServiceFactory(ExtendedPlayerFeedLayoutModule module, Provider provider1,
      Provider provider2) {
    this.module = module;
    this.provider1 = provider1;
    this.provider2 = provider2;
  }

  @Override
  public ThemeConfiguration get() {
    // provider1 gives the ThemeConfiguration to restyle and provider2 the palette to apply to it.
    return provideService(module, (ThemeConfiguration) provider1.get(), (PrismColorPalette) provider2.get());
  }

  public static ServiceFactory create(ExtendedPlayerFeedLayoutModule module, Provider provider1,
      Provider provider2) {
    return new ServiceFactory(module, provider1, provider2);
  }

  public static ThemeConfiguration provideService(ExtendedPlayerFeedLayoutModule module,
      ThemeConfiguration themeConfiguration, PrismColorPalette prismColorPalette) {
    return Preconditions.checkNotNullFromProvides(module.applyPrismTheme(themeConfiguration, prismColorPalette));
  }
}
