/*
 * Dagger factory for AppearanceProvider that needs a Boolean provider besides ThemeModule. Each
 * get() reads the flag anew and passes it through the static provide to
 * providesAppearanceProvider, which must not return null.
 */
package app.graph;

import appearance.AppearanceProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DescriptorFactory implements Factory<AppearanceProvider> {
  public final ThemeModule module;

  public final Provider<Boolean> flagProvider;

  public DescriptorFactory(ThemeModule module, Provider<Boolean> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public AppearanceProvider get() {
    // provide takes a primitive boolean, so a null Boolean from flagProvider throws
    // NullPointerException when unboxed here.
    return provide(module, flagProvider.get());
  }

  public static DescriptorFactory create(ThemeModule module, Provider<Boolean> flagProvider) {
    return new DescriptorFactory(module, flagProvider);
  }

  public static AppearanceProvider provide(ThemeModule instance, boolean flag) {
    return Preconditions.checkNotNullFromProvides(instance.providesAppearanceProvider(flag));
  }
}
