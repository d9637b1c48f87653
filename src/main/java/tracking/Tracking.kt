package tracking

import app.context.Analytics
import app.context.ApplicationContext2
import app.context2.ApplicationTelxContext
import context.DeviceContext
import context.TelemetryTimeContext
import eventbus.EventContextChain
import mparticle.receiver.EventReceiverScope

/** Sends the event [name] with the chain's application items and [params]. */
fun EventReceiverScope.trackEvent(name: String, chain: EventContextChain, params: Map<String, Any?> = emptyMap()) =
    Analytics.trackEvent(this, name, chain, params)

/** Reports a move to the page [page] (by default the one named [navItem]) from the navigation. */
fun trackNavInteraction(receiver: EventReceiverScope, chain: EventContextChain, navItem: String, page: String = navItem) =
    receiver.trackEvent("navigation interaction", chain, mapOf("event_detail" to navItem, "page_name" to page))

/** The user attributes that describe the app, the device and the user's time zone. */
fun buildUserAttributes(
    context: ApplicationContext2,
    appContext: ApplicationTelxContext,
    deviceContext: DeviceContext,
    timeContext: TelemetryTimeContext,
): Sequence<Pair<String, Any?>> = sequenceOf(
    "device_id" to deviceContext,
    "app_name" to appContext.appName,
    "app_version" to appContext.appVersion,
    "app_build" to appContext.appBuild,
    "platform_type" to context.platform,
    "envName" to context.environment,
    "time_zone" to timeContext.timeZone.id,
)
