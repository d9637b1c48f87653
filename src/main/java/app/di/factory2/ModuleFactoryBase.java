package app.di.factory2;

import app.di.AppSessionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import unit.Unit;

/**
 * Declares Factory but holds only a static helper, so it builds nothing itself.
 */
public abstract class ModuleFactoryBase implements Factory {
  /**
   * Forwards config to createUnit and passes the result through checkNotNullFromProvides.
   */
  public static Unit provideUnit(UnitSource instance, AppSessionComponent config) {
    return Preconditions.checkNotNullFromProvides(instance.createUnit(config));
  }
}
