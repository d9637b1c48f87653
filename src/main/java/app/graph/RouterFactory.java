/*
 * Dagger factory that builds a ThemeConfiguration from both typography variants. The compact value
 * comes from inputProvider and the regular value from lookupProvider. get() pulls both on every
 * call and hands them to ThemeModule.provideTheme through the static provide, which throws if the
 * result is null.
 */
package app.graph;

import unifiedtheme.UnifiedLocalTypographyRegular;

import unifiedtheme.UnifiedLocalTypographyCompact;

import app.ui.modules.ThemeConfiguration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RouterFactory implements Factory<ThemeConfiguration> {
  public final ThemeModule module;

  public final Provider<UnifiedLocalTypographyCompact> inputProvider;

  /**
   * The UnifiedLocalTypographyRegular that DispatcherFactory produces, not the
   * AppearanceProvider.
   */
  public final Provider<UnifiedLocalTypographyRegular> lookupProvider;

  public RouterFactory(ThemeModule module, Provider<UnifiedLocalTypographyCompact> inputProvider,
      Provider<UnifiedLocalTypographyRegular> lookupProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public ThemeConfiguration get() {
    // Java evaluates arguments left to right, so inputProvider is queried before lookupProvider;
    // neither value is cached by this factory.
    return provide(module, inputProvider.get(), lookupProvider.get());
  }

  public static RouterFactory create(ThemeModule module, Provider<UnifiedLocalTypographyCompact> inputProvider,
      Provider<UnifiedLocalTypographyRegular> lookupProvider) {
    return new RouterFactory(module, inputProvider, lookupProvider);
  }

  /**
   * Callers that already hold both typography objects can use this without building the factory.
   */
  public static ThemeConfiguration provide(ThemeModule instance, UnifiedLocalTypographyCompact input,
      UnifiedLocalTypographyRegular lookup) {
    return Preconditions.checkNotNullFromProvides(instance.provideTheme(input, lookup));
  }
}
