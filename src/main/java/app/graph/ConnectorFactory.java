/*
 * Dagger factory for RegularTypographyConfig built by ThemeModule.provideLocalRegularTypography.
 */
package app.graph;

import app.typeconfig.RegularTypographyConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConnectorFactory implements Factory<RegularTypographyConfig> {
  public final ThemeModule module;

  public ConnectorFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public RegularTypographyConfig get() {
    return provide(module);
  }

  public static ConnectorFactory create(ThemeModule module) {
    return new ConnectorFactory(module);
  }

  /**
   * Generated code can call this directly without building the factory; either way a null result
   * throws NullPointerException.
   */
  public static RegularTypographyConfig provide(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLocalRegularTypography());
  }
}
