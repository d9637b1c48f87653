/*
 * Dagger factory that builds a CustomTheme from a PlayerSkinThemeConfiguration through
 * ThemeModule.provideCustomThemeConfiguration. The static provide throws NullPointerException if
 * the module returns null.
 */
package app.graph;

import designsystem.PlayerSkinThemeConfiguration;

import themeconfig.CustomTheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ManagerFactory implements Factory<CustomTheme> {
  public final ThemeModule module;

  public final Provider<PlayerSkinThemeConfiguration> wrapperProvider;

  public ManagerFactory(ThemeModule module,
      Provider<PlayerSkinThemeConfiguration> wrapperProvider) {
    this.module = module;
    this.wrapperProvider = wrapperProvider;
  }

  @Override
  public CustomTheme get() {
    // Each get() asks wrapperProvider again and forwards what it yields; no value is kept between
    // calls.
    return provide(module, wrapperProvider.get());
  }

  public static ManagerFactory create(ThemeModule module,
      Provider<PlayerSkinThemeConfiguration> wrapperProvider) {
    return new ManagerFactory(module, wrapperProvider);
  }

  public static CustomTheme provide(ThemeModule instance, PlayerSkinThemeConfiguration wrapper) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomThemeConfiguration(wrapper));
  }
}
