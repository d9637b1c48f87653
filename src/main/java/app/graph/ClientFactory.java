/*
 * Dagger factory that supplies a CompactTypographyConfig from
 * ThemeModule.provideLocalCompactTypography.
 */
package app.graph;

import app.typeconfig.CompactTypographyConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClientFactory implements Factory<CompactTypographyConfig> {
  public final ThemeModule module;

  public ClientFactory(ThemeModule module) {
    this.module = module;
  }

  /**
   * get() forwards the stored module to the static provide, so the instance path and the static
   * path share one null check.
   */
  @Override
  public CompactTypographyConfig get() {
    return provide(module);
  }

  public static ClientFactory create(ThemeModule module) {
    return new ClientFactory(module);
  }

  /**
   * A null from the module method throws NullPointerException here instead of entering the graph.
   */
  public static CompactTypographyConfig provide(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalCompactTypography());
  }
}
