/*
 * Builds service telemetry from the privacy manager of one component and the response held by the
 * session component.
 */
package app.di2

import app.di.AppComponent2
import app.di.SessionComponent
import telemetry.ServiceTelemetry

class TelemetryModule {

    fun provideServiceTelemetry(
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent
    ): ServiceTelemetry =
        ServiceTelemetry(
            serviceSubcomponent.privacyManager,
            telemetrySubcomponent.response
        )
}
