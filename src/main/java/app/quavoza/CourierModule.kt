/*
 * Builds a Courier by wrapping the telemetry subcomponent's response in a CourierBundle whose
 * action lambda always returns EmptyCourierAction.
 */
package app.quavoza

import courier.Courier
import courier.CourierBundle
import app.di.SessionComponent as TelemetrySubcomponent

class CourierModule {
  fun createCourier(
    telemetrySubcomponent: TelemetrySubcomponent,
  ): Courier {
    return CourierBundle(telemetrySubcomponent.getResponse()) { EmptyCourierAction }
  }
}
