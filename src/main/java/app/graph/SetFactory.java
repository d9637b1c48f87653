/*
 * Dagger factory that supplies a raw Set from ThemeModule.provideCustomThemes, selected by a
 * Boolean read on each get().
 */
package app.graph;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Set;

/**
 * The Set is raw, so callers see its elements only as Object.
 */
public final class SetFactory implements Factory<Set> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  public SetFactory(ThemeModule module, Provider<Boolean> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public Set get() {
    // A null Boolean from flagProvider throws NullPointerException when unboxed for provide.
    return provide(module, flagProvider.get());
  }

  public static SetFactory create(ThemeModule module, Provider<Boolean> flagProvider) {
    return new SetFactory(module, flagProvider);
  }

  public static Set provide(ThemeModule instance, boolean flag) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomThemes(flag));
  }
}
