/*
 * Sends a "content interaction" event whose attributes are the chain's analytics context items
 * followed by the event's own pairs; toMap keeps the later pair, so the event's values win on a
 * repeated key.
 */
package app.analytics

import app.context.Analytics
import eventbus.EventContextChain
import app.analytics.events.ContentInteractionEvent
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.TelxReceiver

object ContentInteractionTracker {
    fun trackContentInteraction(
        receiver: EventReceiverScope,
        contextChain: EventContextChain,
        event: ContentInteractionEvent
    ) {
        val attributes = Analytics.contextItems(contextChain)
            .plus(event.toAnalyticsPairs())
            .toMap()
        receiver.track(
            eventName = "content interaction",
            moduleType = TelxReceiver.Origin.OTHER,
            analyticsParams = attributes
        )
    }
}
