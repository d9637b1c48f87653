/*
 * Dagger factory for ColorScheme, chosen by a Boolean that is read on every get() and passed to
 * ThemeModule.provideColorScheme.
 */
package app.graph;

import themeconfig.ColorScheme;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HandleFactory implements Factory<ColorScheme> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  public HandleFactory(ThemeModule module, Provider<Boolean> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public ColorScheme get() {
    // The Boolean is unboxed for provide, so a null from flagProvider throws NullPointerException
    // before the module is called.
    return provide(module, flagProvider.get());
  }

  public static HandleFactory create(ThemeModule module, Provider<Boolean> flagProvider) {
    return new HandleFactory(module, flagProvider);
  }

  public static ColorScheme provide(ThemeModule instance, boolean flag) {
    return Preconditions.checkNotNullFromProvides(instance.provideColorScheme(flag));
  }
}
