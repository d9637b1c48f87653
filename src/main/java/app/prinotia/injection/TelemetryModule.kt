/*
 * Builds the telemetry courier. A CourierBundle pairs the activity component's courier with a
 * reference to the GroupContext builder's build. That build call runs only when the bundle invokes
 * the reference, not here.
 */
package app.prinotia.injection

import courier.CourierBundle
import courier.Courier
import app.di6.ActivityMviComponent
import app.telemetry.GroupContext

/**
 * Telemetry module - courier.
 */
class TelemetryModule {

    fun createAbcGroupContextBuilder(): GroupContext.Builder = GroupContext.Builder()

    fun createTelemetryComponent(
        zalraTiaMviComponent: ActivityMviComponent,
        abcGroupContextBuilder: GroupContext.Builder
    ): Courier {
        return CourierBundle(
            zalraTiaMviComponent.courier(),
            abcGroupContextBuilder::build
        )
    }
}
