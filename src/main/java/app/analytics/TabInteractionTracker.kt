/*
 * Sends a "tab interaction" event built from the chain's analytics context items plus the event's
 * own pairs, which replace any same-keyed context item because toMap keeps the last pair.
 */
package app.analytics

import app.context.Analytics
import eventbus.EventContextChain
import app.analytics.events.TabInteractionEvent
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.TelxReceiver

object TabInteractionTracker {
    fun trackTabInteraction(
        receiver: EventReceiverScope,
        contextChain: EventContextChain,
        event: TabInteractionEvent
    ) {
        val attributes = Analytics.contextItems(contextChain)
            .plus(event.toAnalyticsPairs())
            .toMap()
        receiver.track(
            "tab interaction",
            TelxReceiver.Origin.OTHER,
            attributes
        )
    }
}
