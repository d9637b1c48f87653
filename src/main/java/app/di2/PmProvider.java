package app.di2;

import app.di.AppComponent2;
import app.di.SessionComponent;

import na0.f;

import telemetry.Telemetry;

public abstract class PmProvider implements na0.d {
  /**
   * Builds Telemetry through provideTelemetry from the AppComponent2 and the SessionComponent.
   */
  public static Telemetry providePm(TelemetryModule instance, AppComponent2 appComponent2, SessionComponent sessionComponent) {
    return f.e(instance.provideTelemetry(appComponent2, sessionComponent));
  }
}
