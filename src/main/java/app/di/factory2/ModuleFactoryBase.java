package app.di.factory2;

import app.di.AppSessionComponent;

import na0.d;
import na0.f;

import unit.Unit;

/**
 * Declares d but holds only a static helper, so it builds nothing itself.
 */
public abstract class ModuleFactoryBase implements d {
  /**
   * Forwards config to createUnit and passes the result through f.e.
   */
  public static Unit provideUnit(UnitSource instance, AppSessionComponent config) {
    return f.e(instance.createUnit(config));
  }
}
