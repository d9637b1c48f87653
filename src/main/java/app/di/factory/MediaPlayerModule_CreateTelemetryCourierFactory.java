/*
 * Static helper that builds a Courier from a TelemetrySubcomponent and a
 * DefaultFeatureContext.Builder through MediaPlayerModule.createTelemetryCourier. The class is
 * abstract, so it cannot be instantiated directly, and a null Courier throws NullPointerException.
 */
package app.di.factory;

import app.di.TelemetrySubcomponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import courier.Courier;

import app.content.DefaultFeatureContext;

public abstract class MediaPlayerModule_CreateTelemetryCourierFactory implements Factory<Courier> {
  public static Courier provideFailFastCourier(
      MediaPlayerModule instance,
      TelemetrySubcomponent telemetrySubcomponent,
      DefaultFeatureContext.Builder courierBuilder) {
    return Preconditions.checkNotNullFromProvides(
        instance.createTelemetryCourier(telemetrySubcomponent, courierBuilder));
  }
}
