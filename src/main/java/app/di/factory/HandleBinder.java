package app.di.factory;

import na0.d;
import na0.f;

import courier.Courier;

public abstract class HandleBinder implements d<Courier> {
  /**
   * Derives a Courier from an existing Courier plus the SessionComponent through the
   * MediaPlayerModule.
   */
  public static Courier bindHandle(MediaPlayerModule dmpModule, Courier courier, SessionComponent sessionComponent) {
    return f.e(dmpModule.createChildCourier(courier, sessionComponent));
  }
}
