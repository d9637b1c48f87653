package app.prinotia.injection

import courier.CourierBundle
import courier.Courier
import app.di6.ActivityMviComponent
import app.ui.telemetry.AbcGroupContext

/**
 * Telemetry module - courier.
 */
class TelemetryModule {

    /**
     * Each call creates a new, separate builder.
     */
    fun createAbcGroupContextBuilder(): AbcGroupContext.Builder = AbcGroupContext.Builder()

    fun createTelemetryComponent(
        zalraTiaMviComponent: ActivityMviComponent,
        abcGroupContextBuilder: AbcGroupContext.Builder
    ): Courier {
        // build is passed as a reference bound to this builder, so it is invoked later, each time
        // context is needed, not once here.
        return CourierBundle(
            zalraTiaMviComponent.courier(),
            abcGroupContextBuilder::build
        )
    }
}
