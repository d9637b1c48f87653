package app.analytics

import dialog.CloseEvent
import eventbus.EventContextChain
import mparticle.receiver.EventReceiverScope

/** Handles a close: reports it as the navigation's close interaction. */
class CloseHandler : (CloseEvent, EventContextChain, EventReceiverScope) -> Unit {
    override fun invoke(event: CloseEvent, contextChain: EventContextChain, receiver: EventReceiverScope) =
        NavigationInteractions.onClose(event, contextChain, receiver)
}
