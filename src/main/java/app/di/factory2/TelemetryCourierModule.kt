/*
 * Supplies a telemetry context builder and a CourierBundle that wraps the session courier with a
 * lambda, which builds the context from that builder whenever the bundle invokes it.
 */
package app.di.factory2

import courier.CourierBundle
import courier.Courier
import app.di.SessionComponent as SessionInjector
import app.telemetry.context.TelemetryContext

class TelemetryCourierModule {

    fun createBuilder(): TelemetryContext.Builder =
        TelemetryContext.Builder()

    fun createCourier(
        telemetrySubcomponent: SessionInjector,
        builder: TelemetryContext.Builder
    ): Courier =
        CourierBundle(telemetrySubcomponent.courier()) { builder.build() }
}
