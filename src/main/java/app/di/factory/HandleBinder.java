/*
 * Offers the static bindHandle, which asks MediaPlayerModule.createChildCourier for a Courier
 * built from a parent Courier and a SessionComponent, and throws NullPointerException if the
 * result is null.
 */
package app.di.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

public abstract class HandleBinder implements Factory<Courier> {
  public static Courier bindHandle(MediaPlayerModule dmpModule, Courier courier, SessionComponent sessionComponent) {
    return Preconditions.checkNotNullFromProvides(dmpModule.createChildCourier(courier, sessionComponent));
  }
}
