/*
 * Reports navigation actions (grid, back and close) as "general interaction" analytics events.
 * Each create*Handler registers one event class, each track* method picks an event_detail value,
 * and sendInteraction hands the attributes and chain to Analytics.trackGeneral. allHandlers
 * returns the three registrations.
 */
package app.analytics

import app.context.Analytics
import dialog.CloseEvent
import app.events4.BackEvent
import app.entity.lead.ZalraTiaContext
import eventbus.EventContextChain
import events.EventHandlerRegistration
import team.TeamAssemblyEvent
import mparticle.receiver.EventReceiverScope

object NavigationInteractions {
    fun createGridHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = TeamAssemblyEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackGrid(event, contextChain, receiver) }
        )

    /**
     * Every TeamAssemblyEvent from the team package is reported with event_detail "grid" and no
     * other attributes of its own.
     */
    fun trackGrid(event: TeamAssemblyEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        sendInteraction(
            receiver = receiver,
            contextChain = contextChain,
            attributes = mapOf("event_detail" to "grid")
        )
    }

    fun createBackHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = BackEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackBack(event, contextChain, receiver) }
        )

    fun trackBack(event: BackEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        // With no ZalraTiaContext in the chain, navCtx is null and is still passed through.
        val navCtx = contextChain.asSequence()
            .filterIsInstance<ZalraTiaContext>()
            .lastOrNull()
        // With map plus the right side wins, so event_detail is "back" even if the context's
        // params carry an event_detail key.
        sendInteraction(
            receiver = receiver,
            contextChain = contextChain,
            attributes = ContentAnalytics.paramsOrEmpty(navCtx).toMap() + mapOf("event_detail" to "back")
        )
    }

    /**
     * Unlike the other registrations, this one passes a CloseHandler instance rather than a
     * lambda.
     */
    fun createCloseHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = CloseEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = CloseHandler()
        )

    fun onClose(event: CloseEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        trackClose(event, contextChain, receiver)
    }

    fun trackClose(event: CloseEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        sendInteraction(receiver, contextChain, mapOf("event_detail" to "close"))
    }

    fun allHandlers(): Set<EventHandlerRegistration> =
        setOf(
            createCloseHandler(),
            createGridHandler(),
            createBackHandler()
        )

    fun sendInteraction(
        receiver: EventReceiverScope,
        contextChain: EventContextChain,
        attributes: Map<String, Any?>
    ) {
        // All navigation interactions share one event name; only the attributes tell grid, back
        // and close apart.
        Analytics.trackGeneral(receiver, "general interaction", contextChain, attributes)
    }

}
