package app.di.factory2;

import na0.d;
import na0.f;

import app.epe.EpeEventRelay;

/**
 * Supplies the EpeEventRelay built by ExtendedPlayerModule.createEpeRelay.
 */
public final class StateFactory implements d {
  public final ExtendedPlayerModule module;

  public StateFactory(ExtendedPlayerModule module) {
    this.module = module;
  }

  public static StateFactory create(ExtendedPlayerModule module) {
    return new StateFactory(module);
  }

  /**
   * No inputs besides the module. The result passes through f.e.
   */
  public static EpeEventRelay provideState(ExtendedPlayerModule instance) {
    return f.e(instance.createEpeRelay());
  }

  @Override
  public EpeEventRelay get() {
    return provideState(module);
  }
}
