/*
 * Dagger factory for UnifiedLocalTypographyCompact. Its only input is ThemeModule, and get()
 * forwards to the static provide, which calls provideUnifiedCompactTypography.
 */
package app.graph;

import unifiedtheme.UnifiedLocalTypographyCompact;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReaderFactory implements Factory<UnifiedLocalTypographyCompact> {
  public final ThemeModule module;

  public ReaderFactory(ThemeModule module) {
    this.module = module;
  }

  /**
   * No Provider is queried, so the result depends only on what the module method returns.
   */
  @Override
  public UnifiedLocalTypographyCompact get() {
    return provide(module);
  }

  public static ReaderFactory create(ThemeModule module) {
    return new ReaderFactory(module);
  }

  /**
   * Returns a UnifiedLocalTypographyCompact, the type RouterFactory and DispatcherFactory take as input; null
   * throws here.
   */
  public static UnifiedLocalTypographyCompact provide(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideUnifiedCompactTypography());
  }
}
