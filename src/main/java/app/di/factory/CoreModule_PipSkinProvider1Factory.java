/*
 * Supplies a PipSkinProvider to the dependency graph from the held CoreModule's
 * pipSkinProvider1(). Both get() and the static pipSkinProvider1 go through that same call.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import skin.PipSkinProvider;

public final class CoreModule_PipSkinProvider1Factory implements Factory<PipSkinProvider> {
  public final CoreModule module;

  public CoreModule_PipSkinProvider1Factory(CoreModule module) {
    this.module = module;
  }

  @Override
  public PipSkinProvider get() {
    return pipSkinProvider1(module);
  }

  public static CoreModule_PipSkinProvider1Factory create(CoreModule module) {
    return new CoreModule_PipSkinProvider1Factory(module);
  }

  public static PipSkinProvider pipSkinProvider1(CoreModule instance) {
    // A null from the module throws NullPointerException here. Nothing is cached, so each get()
    // asks the module again.
    return Preconditions.checkNotNullFromProvides(instance.pipSkinProvider1());
  }
}
