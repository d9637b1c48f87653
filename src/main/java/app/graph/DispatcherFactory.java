/*
 * Dagger factory that turns a UnifiedLocalTypographyCompact into a UnifiedLocalTypographyRegular
 * with ThemeModule.provideUnifiedRegularTypography. Its input type is the one ReaderFactory
 * produces. Its output type is the one RouterFactory and TokenSessionFactory take, so it links the
 * compact and regular typography steps.
 */
package app.graph;

import unifiedtheme.UnifiedLocalTypographyRegular;

import unifiedtheme.UnifiedLocalTypographyCompact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DispatcherFactory implements Factory<UnifiedLocalTypographyRegular> {
  public final ThemeModule module;

  /**
   * Supplies the compact typography for the module method; the factory keeps no copy of it.
   */
  public final Provider<UnifiedLocalTypographyCompact> inputProvider;

  public DispatcherFactory(ThemeModule module, Provider<UnifiedLocalTypographyCompact> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public UnifiedLocalTypographyRegular get() {
    // The UnifiedLocalTypographyCompact is fetched again on every call.
    return provide(module, inputProvider.get());
  }

  public static DispatcherFactory create(ThemeModule module,
      Provider<UnifiedLocalTypographyCompact> inputProvider) {
    return new DispatcherFactory(module, inputProvider);
  }

  /**
   * Produces the UnifiedLocalTypographyRegular; a null from provideUnifiedRegularTypography throws
   * NullPointerException.
   */
  public static UnifiedLocalTypographyRegular provide(ThemeModule instance, UnifiedLocalTypographyCompact input) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedRegularTypography(input));
  }
}
