/*
 * Builds the set of handler registrations that route eight kinds of app events to one error-report
 * path for SentryReporter receivers. A single ConnectionErrorHandler is created per call and given
 * the connectivity check. Its handleEvent is shared by every registration, so each event type
 * passes through the same report filter.
 */
package app.analytics

import app.di.ServiceSubcomponent
import appevents.AppLaunchEvent
import appevents.ScreenEvent
import appevents.SessionEvent
import consent.ConsentValue
import events.EventHandlerRegistration
import playback.PlaybackEvent
import sentry.SentryReporter
import views.ViewEvent
import app.mvi.ViewModelUnhandledExceptionEvent
import app.telemetry.NetworkEvent

object EventHandlers {
    fun createEventHandlers(serviceSubcomponent: ServiceSubcomponent): Set<@JvmSuppressWildcards EventHandlerRegistration> {
        // The helper is fetched once here, but isNetworkConnected itself runs only when the
        // handler calls the reference.
        val reportHandler = ConnectionErrorHandler(serviceSubcomponent.connectivityHelper()::isNetworkConnected)

        return setOf(
          EventHandlerRegistration(NetworkEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(AppLaunchEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(ConsentValue::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(ScreenEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(SessionEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(ViewModelUnhandledExceptionEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(ViewEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent),
          EventHandlerRegistration(PlaybackEvent::class.java, SentryReporter::class.java, reportHandler::handleEvent)
        )
    }
}
