/*
 * Dagger factory for TextStyles on the regular path. It mirrors SessionFactory but takes a
 * UnifiedLocalTypographyRegular, the type DispatcherFactory yields, and a RegularTypographyConfig,
 * the type ConnectorFactory yields. All three inputs go with a Boolean to
 * ThemeModule.provideRegularTypography, and a null result throws NullPointerException.
 */
package app.graph;

import designsystem.TextStyles;

import unifiedtheme.UnifiedLocalTypographyRegular;

import app.typeconfig.RegularTypographyConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TokenSessionFactory implements Factory<TextStyles> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  /**
   * The UnifiedLocalTypographyRegular, not the AppearanceProvider that DescriptorFactory
   * provides.
   */
  public final Provider<UnifiedLocalTypographyRegular> inputProvider;

  /**
   * Matches the output type of ConnectorFactory.
   */
  public final Provider<RegularTypographyConfig> lookupProvider;

  public TokenSessionFactory(ThemeModule module, Provider<Boolean> flagProvider,
      Provider<UnifiedLocalTypographyRegular> inputProvider,
      Provider<RegularTypographyConfig> lookupProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
    this.inputProvider = inputProvider;
    this.lookupProvider = lookupProvider;
  }

  @Override
  public TextStyles get() {
    // Providers are queried left to right on every call, and a null Boolean fails when it is
    // unboxed for provide.
    return provide(module, flagProvider.get(), inputProvider.get(), lookupProvider.get());
  }

  public static TokenSessionFactory create(ThemeModule module, Provider<Boolean> flagProvider,
      Provider<UnifiedLocalTypographyRegular> inputProvider,
      Provider<RegularTypographyConfig> lookupProvider) {
    return new TokenSessionFactory(module, flagProvider, inputProvider, lookupProvider);
  }

  public static TextStyles provide(ThemeModule instance, boolean flag, UnifiedLocalTypographyRegular input,
      RegularTypographyConfig lookup) {
    return Preconditions.checkNotNullFromProvides(instance.provideRegularTypography(flag, input, lookup));
  }
}
