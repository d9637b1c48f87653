/*
 * Dagger factory for ColorTokens. get() hands the held ThemeModule to the static provide, which
 * calls provideColors and throws NullPointerException on a null result.
 */
package app.graph;

import tokens.ColorTokens;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConfigFactory implements Factory<ColorTokens> {
  public final ThemeModule module;

  public ConfigFactory(ThemeModule module) {
    this.module = module;
  }

  @Override
  public ColorTokens get() {
    return provide(module);
  }

  public static ConfigFactory create(ThemeModule module) {
    return new ConfigFactory(module);
  }

  public static ColorTokens provide(ThemeModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideColors());
  }
}
