package app.di

import android.app.Application
import analytics.media.analyticsHandlers
import app.analytics.AnalyticsHandlers
import app.analytics.ContentAnalyticsHandlers
import app.analytics.ContentInteractions
import app.analytics.ContentViewEvents
import app.analytics.LaunchInteractionEvents
import app.analytics.MediaAnalyticsHandlers
import app.analytics.NavigationInteractions
import app.analytics.OffsiteInteractionEvents
import app.analytics.SentryIdentityEvents
import app.analytics.allHandlers
import app.analytics.allRegistrations
import app.context.Analytics
import app.lifecycle.LifecycleScope
import app.receiver.prileroHandlers
import eventbus.EventContextChain
import events.EventHandlerRegistration
import helpers.StringHelper

/**
 * The application's analytics: the attributes that go out with every event, and the sets of
 * event handlers (by event and receiver class) that the telemetry root registers, grouped by what
 * they are built from.
 */
class ApplicationAttributesModule {

    /** The chain's application items (app name, build, version, user, platform, environment); absent ones drop out. */
    fun provideAttributeMapper(): (EventContextChain) -> Sequence<Pair<String, Any>> = { chain ->
        Analytics.contextItems(chain).mapNotNull { (key, value) -> value?.let { key to it } }
    }

    /** The handlers that need nothing but the event, its context chain and the receiver. */
    fun provideAttributes(): Set<EventHandlerRegistration> =
        allHandlers() + allRegistrations() + AnalyticsHandlers.allHandlers() + ContentAnalyticsHandlers.allHandlers() +
            ContentInteractions.allHandlers() + NavigationInteractions.allHandlers() +
            ContentViewEvents.createContentViewHandlers() + LaunchInteractionEvents.launchHandlers() +
            SentryIdentityEvents.sentryHandlers() + prileroHandlers()

    /** The handlers that read the app's strings (the kind of an offsite link). */
    fun provideComponentAttributes(application: Application, appComponent: AppComponent2): Set<EventHandlerRegistration> =
        OffsiteInteractionEvents.offsiteHandlers(StringHelper(application))

    /** The media handlers, which send [mapper]'s application attributes with each event. */
    fun provideFilteredAttributes(
        mapper: (EventContextChain) -> Sequence<Pair<String, Any>>,
        lifecycleScope: LifecycleScope,
    ): Set<EventHandlerRegistration> = analyticsHandlers(mapper)

    /** The playback diagnostics handlers, which read the service subcomponent's connectivity. */
    fun provideFeatureServices(serviceSubcomponent: ServiceSubcomponent): Set<EventHandlerRegistration> =
        MediaAnalyticsHandlers.datadogEventHandlers(serviceSubcomponent.connectivityHelper())
}
