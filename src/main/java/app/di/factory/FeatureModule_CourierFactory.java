/*
 * Holds only a static helper that asks FeatureModule for its Courier and throws
 * NullPointerException when the result is null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

public abstract class FeatureModule_CourierFactory implements Factory<Courier> {
  public static Courier courier(FeatureModule instance) {
    return Preconditions.checkNotNullFromProvides(
        instance.courier());
  }
}
