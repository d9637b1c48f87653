/*
 * Supplies a PipSkinProvider from the held CoreModule's pipSkinProvider2(). Both get() and the
 * static pipSkinProvider2 go through that same call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class CoreModule_PipSkinProvider2Factory implements Factory<PipSkinProvider> {
  public final CoreModule module;

  public CoreModule_PipSkinProvider2Factory(CoreModule module) {
    this.module = module;
  }

  @Override
  public PipSkinProvider get() {
    return pipSkinProvider2(module);
  }

  public static CoreModule_PipSkinProvider2Factory create(CoreModule module) {
    return new CoreModule_PipSkinProvider2Factory(module);
  }

  public static PipSkinProvider pipSkinProvider2(CoreModule instance) {
    // A null module result throws NullPointerException rather than being returned. Every get()
    // calls the module afresh, with no caching in this class.
    return Preconditions.checkNotNullFromProvides(instance.pipSkinProvider2());
  }
}
