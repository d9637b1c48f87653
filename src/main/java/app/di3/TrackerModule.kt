/*
 * Creates three tracker objects. Each is built from the same Courier and the session component's
 * auth object.
 */
package app.di3

import app.di.SessionComponent
import beacon.Card2
import beacon.Options
import links.Link2
import courier.Courier
import tokens.TokenResult

internal class TrackerModule {
    /**
     * Provides an instance of [Link2].
     */
    fun provideCourierTracker(
        courier: Courier, telemetrySubcomponent: SessionComponent
    ): Link2 {
        return Link2(courier, telemetrySubcomponent.auth)
    }

    /**
     * Provides an instance of [Card2].
     */
    fun provideBeaconTracker(courier: Courier, telemetrySubcomponent: SessionComponent): Card2 {
        // Unlike the other two trackers, Card2 also takes an Options value, built here with both
        // arguments null.
        return Card2(
            courier, telemetrySubcomponent.auth, Options(null, null)
        )
    }

    /**
     * Provides an instance of [TokenResult].
     */
    fun provideLoggingTracker(
        courier: Courier, telemetrySubcomponent: SessionComponent
    ): TokenResult {
        return TokenResult(courier, telemetrySubcomponent.auth)
    }
}
