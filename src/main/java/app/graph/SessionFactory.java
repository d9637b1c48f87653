/*
 * Dagger factory for TextStyles on the compact path. It combines a Boolean flag, a
 * UnifiedLocalTypographyCompact and a CompactTypographyConfig, the type ClientFactory produces,
 * through ThemeModule.provideLocalTypography. TokenSessionFactory produces the same TextStyles
 * type from the regular inputs.
 */
package app.graph;

import designsystem.TextStyles;

import unifiedtheme.UnifiedLocalTypographyCompact;

import app.typeconfig.CompactTypographyConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SessionFactory implements Factory<TextStyles> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  public final Provider<UnifiedLocalTypographyCompact> inputProvider;

  /**
   * Matches the output type of ClientFactory.
   */
  public final Provider<CompactTypographyConfig> helperProvider;

  public SessionFactory(ThemeModule module, Provider<Boolean> flagProvider,
      Provider<UnifiedLocalTypographyCompact> inputProvider, Provider<CompactTypographyConfig> helperProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.inputProvider = inputProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public TextStyles get() {
    // The three providers are queried left to right (flag, input, helper) on every call, and a
    // null Boolean throws NullPointerException when unboxed.
    return provide(module, flagProvider.get(), inputProvider.get(), helperProvider.get());
  }

  public static SessionFactory create(ThemeModule module, Provider<Boolean> flagProvider,
      Provider<UnifiedLocalTypographyCompact> inputProvider, Provider<CompactTypographyConfig> helperProvider) {
    return new SessionFactory(module, flagProvider, inputProvider, helperProvider);
  }

  public static TextStyles provide(ThemeModule instance, boolean flag, UnifiedLocalTypographyCompact input,
      CompactTypographyConfig helper) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalTypography(flag, input, helper));
  }
}
