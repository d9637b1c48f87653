/*
 * ThemeConfigurationModule combines an incoming ThemeConfiguration with a PrismColorPalette; get()
 * fetches the configuration first and the palette second. HelperProviderFactory also turns one
 * ThemeConfiguration into another, using a Guava Optional instead of a palette, so both factories
 * consume and produce this type.
 */
package app.prinotia.injection;

import theme.PrismColorPalette;
import app.theme2.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Takes a ThemeConfiguration and a PrismColorPalette and returns a ThemeConfiguration from
 * createThemeConfiguration. The input and the output share one type.
 */
public final class MapperProviderFactory implements Factory<ThemeConfiguration> {
  public final ThemeConfigurationModule module;

  public final Provider<ThemeConfiguration> firstProvider;

  public final Provider<PrismColorPalette> secondProvider;

  public MapperProviderFactory(ThemeConfigurationModule module,
      Provider<ThemeConfiguration> firstProvider, Provider<PrismColorPalette> secondProvider) {
    this.module = module;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public ThemeConfiguration get() {
    // Arguments are evaluated left to right, so a failure in the configuration provider means the
    // palette is never requested.
    return provideMapper(module, firstProvider.get(), secondProvider.get());
  }

  public static MapperProviderFactory create(ThemeConfigurationModule module,
      Provider<ThemeConfiguration> firstProvider, Provider<PrismColorPalette> secondProvider) {
    return new MapperProviderFactory(module, firstProvider, secondProvider);
  }

  public static ThemeConfiguration provideMapper(ThemeConfigurationModule instance,
      ThemeConfiguration themeConfiguration, PrismColorPalette prismColorPalette) {
    // The returned configuration is checked for null; the two inputs are not.
    return Preconditions.checkNotNullFromProvides(instance.createThemeConfiguration(themeConfiguration, prismColorPalette));
  }
}
