package app.di2;

import app.di.AppComponent2;
import app.di.SessionComponent;

import na0.f;

import telemetry.ServiceTelemetry;

public abstract class PmProvider implements na0.d {
  /**
   * Builds ServiceTelemetry through provideServiceTelemetry from the AppComponent2 and the SessionComponent.
   */
  public static ServiceTelemetry providePm(TelemetryModule instance, AppComponent2 appComponent2, SessionComponent sessionComponent) {
    return f.e(instance.provideServiceTelemetry(appComponent2, sessionComponent));
  }
}
