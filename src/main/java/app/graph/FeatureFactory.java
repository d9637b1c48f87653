/*
 * Dagger factory for Typography. get() reads the Boolean from flagProvider and passes it, with the
 * held ThemeModule, through the static provide to provideTypography.
 */
package app.graph;

import typography.Typography;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FeatureFactory implements Factory<Typography> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  public FeatureFactory(ThemeModule module, Provider<Boolean> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public Typography get() {
    // A null Boolean from the provider throws NullPointerException when it is unboxed for
    // provide's boolean parameter.
    return provide(module, flagProvider.get());
  }

  public static FeatureFactory create(ThemeModule module, Provider<Boolean> flagProvider) {
    return new FeatureFactory(module, flagProvider);
  }

  public static Typography provide(ThemeModule instance, boolean flag) {
    return Preconditions.checkNotNullFromProvides(instance.provideTypography(flag));
  }
}
