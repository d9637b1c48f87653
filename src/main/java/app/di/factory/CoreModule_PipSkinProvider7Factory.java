/*
 * Supplies a PipSkinProvider from the held CoreModule's pipSkinProvider7(). Both get() and the
 * static pipSkinProvider7 go through that same call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class CoreModule_PipSkinProvider7Factory implements Factory<PipSkinProvider> {
  public final CoreModule module;

  public CoreModule_PipSkinProvider7Factory(CoreModule module) {
    this.module = module;
  }

  @Override
  public PipSkinProvider get() {
    return pipSkinProvider7(module);
  }

  public static CoreModule_PipSkinProvider7Factory create(CoreModule module) {
    return new CoreModule_PipSkinProvider7Factory(module);
  }

  public static PipSkinProvider pipSkinProvider7(CoreModule instance) {
    // A null module result throws NullPointerException. Each get() repeats the module call,
    // because this class stores no instance.
    return Preconditions.checkNotNullFromProvides(instance.pipSkinProvider7());
  }
}
