/*
 * Holds no state; it only forwards to the TelemetryModule, with the AppComponent2 passed before
 * the SessionComponent.
 */
package app.di2;

import app.di.AppComponent2;
import app.di.SessionComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import telemetry.ServiceTelemetry;

public abstract class PmProvider implements Factory {
  /**
   * Builds ServiceTelemetry through provideServiceTelemetry from the AppComponent2 and the SessionComponent.
   */
  public static ServiceTelemetry providePm(TelemetryModule instance, AppComponent2 appComponent2, SessionComponent sessionComponent) {
    // A null ServiceTelemetry from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideServiceTelemetry(appComponent2, sessionComponent));
  }
}
