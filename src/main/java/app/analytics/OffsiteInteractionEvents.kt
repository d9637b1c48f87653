/*
 * Registers one handler that reports each OffsiteLinkEvent to an MParticleReceiver as an "offsite
 * interaction". The event carries the link's placement, its URL and a classification of that URL.
 * getWebLinkType makes the classification by comparing the URL's host with the host list in the
 * web_link_hosts string array resource, read through the StringHelper supplied at registration.
 */
package app.analytics

import helpers.StringHelper
import android.net.Uri
import android.webkit.URLUtil
import n20.OffsiteLinkEvent
import app.resources.R
import app.context.track
import events.EventHandlerRegistration
import eventbus.EventContextChain
import mparticle.receiver.MParticleReceiver

internal object OffsiteInteractionEvents {

    fun getWebLinkType(ctx: StringHelper, urlString: String): String {
        if (!URLUtil.isValidUrl(urlString)) return "na"
        val hosts = ctx.getStringArray(R.array.web_link_hosts)
        val host = Uri.parse(urlString)?.host ?: return "na"
        return if ( hosts.firstOrNull { host.contains(it) } != null ) "internal" else "external"
    }

    fun createOffsiteHandler(stringHelper: StringHelper): EventHandlerRegistration {
        return EventHandlerRegistration(OffsiteLinkEvent::class.java, MParticleReceiver::class.java) {
                event: OffsiteLinkEvent,
                contextChain: EventContextChain,
                receiver: MParticleReceiver
            ->
            track(
                receiver,
                "offsite interaction",
                contextChain,
                mapOf(
                    "event_detail" to "offsite",
                    "placement" to event.placement,
                    "destination_url" to event.url,
                    "weblink_type" to getWebLinkType(stringHelper, event.url)
                )
            )
        }
    }

    fun offsiteHandlers(stringHelper: StringHelper): Set<EventHandlerRegistration> {
        return setOf(createOffsiteHandler(stringHelper))
    }
}
