/*
 * Supplies a PipSkinProvider from the held CoreModule's pipSkinProvider4(). Both get() and the
 * static pipSkinProvider4 go through that same call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class CoreModule_PipSkinProvider4Factory implements Factory<PipSkinProvider> {
  public final CoreModule module;

  public CoreModule_PipSkinProvider4Factory(CoreModule module) {
    this.module = module;
  }

  @Override
  public PipSkinProvider get() {
    return pipSkinProvider4(module);
  }

  public static CoreModule_PipSkinProvider4Factory create(CoreModule module) {
    return new CoreModule_PipSkinProvider4Factory(module);
  }

  public static PipSkinProvider pipSkinProvider4(CoreModule instance) {
    // If the module returns null, NullPointerException is thrown here. No instance is kept, so
    // every get() repeats the module call.
    return Preconditions.checkNotNullFromProvides(instance.pipSkinProvider4());
  }
}
