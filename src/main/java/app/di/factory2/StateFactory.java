package app.di.factory2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.epe.EpeEventRelay;

/**
 * Supplies the EpeEventRelay built by ExtendedPlayerModule.createEpeRelay.
 */
public final class StateFactory implements Factory {
  public final ExtendedPlayerModule module;

  public StateFactory(ExtendedPlayerModule module) {
    this.module = module;
  }

  public static StateFactory create(ExtendedPlayerModule module) {
    return new StateFactory(module);
  }

  /**
   * No inputs besides the module. The result passes through checkNotNullFromProvides.
   */
  public static EpeEventRelay provideState(ExtendedPlayerModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.createEpeRelay());
  }

  @Override
  public EpeEventRelay get() {
    return provideState(module);
  }
}
