/*
 * Builds the per-session media player pieces. The session component is built from a builder with a
 * FeatureModule, couriers wrap a parent courier with context computed by a lambda, and a session
 * controller draws on the component. Most methods take the SessionComponent, so
 * createMediaPlayerSubcomponent must run before them.
 */
package app.di.factory

import android.app.Application
import app.di.ServiceSubcomponent
import app.di.TelemetrySubcomponent
import courier.Courier
import courier.CourierBundle
import common.PreferenceStore
import app.content.DefaultFeatureContext
import app.playback3.PendingIntentFactory
import app.playback3.SessionController
import app.playback4.PlaybackSessionController
import app.playback4.PendingIntentProvider
import app.player3.PlayerFactory

class MediaPlayerModule {
    fun createPlayerEventSink(app: Application): PendingIntentProvider =
        PendingIntentFactory(app)
    
    /**
     * The lambda reads the component's clock keys each time CourierBundle invokes it, not once
     * here.
     */
    fun createChildCourier(
        parentCourier: Courier,
        mediaSubcomponent: SessionComponent
    ): Courier =
        CourierBundle(parentCourier) { unwrapMediaPlayerCourier(mediaSubcomponent) }
    
    /**
     * The page name is preset to "audio". The same builder also feeds the telemetry courier and
     * ConvivaTracking.
     */
    fun createFeatureContextBuilder(): DefaultFeatureContext.Builder =
        DefaultFeatureContext.Builder()
            .setPageName("audio")
    
    /**
     * Each invocation of the lambda builds a fresh feature context, so changes made to the builder
     * later are reflected.
     */
    fun createTelemetryCourier(
        teleCurrentComponent: TelemetrySubcomponent,
        featureContextBuilder: DefaultFeatureContext.Builder
    ): Courier =
        CourierBundle(teleCurrentComponent.response) { unwrapFeatureContext(featureContextBuilder) }
    
    /**
     * Session parameters, keys and clock all come from the same session component as
     * playerCourier's context.
     */
    fun createPlaybackCoordinator(
        mediaSubcomponent: SessionComponent,
        playerCourier: Courier
    ): PlaybackSessionController =
        SessionController(mediaSubcomponent.sessionParams(), mediaSubcomponent.keys(), playerCourier, mediaSubcomponent.clock())
    
    fun createPlayerScope(scope: SessionComponent): PlayerFactory =
        scope.events()
    
    /**
     * The FeatureModule combines the telemetry response with the service's media configuration and
     * media events.
     */
    fun createMediaPlayerSubcomponent(
        dataStoreSubcomponent: ServiceSubcomponent,
        builder: SessionComponent.Builder,
        teleFrameComponent: TelemetrySubcomponent
    ): SessionComponent =
        builder.setModule(
            FeatureModule(
                teleFrameComponent.response,
                dataStoreSubcomponent.mediaConfiguration(),
                dataStoreSubcomponent.mediaEvents()
            )
        )
            .build()
    
    fun createServiceDataStore(
        userLoggedInComponent: ServiceSubcomponent
    ): PreferenceStore =
        userLoggedInComponent.dataStore()
    
    companion object {
        fun unwrapMediaPlayerCourier(mediaSubcomponent: SessionComponent): Any {
            return mediaSubcomponent.clock().keys()
        }
        
        fun unwrapFeatureContext(builder: DefaultFeatureContext.Builder): Any {
            return builder.build()
        }
    }
}
