package app.analytics3

import java.util.concurrent.ConcurrentHashMap
import app.core.ActionQueue
import events.EventReceiver
import app.signposts.SignpostDelegate
import app.signposts.TeamAssemblyEvent

/**
 * [EventReceiver] which forwards each signpost call to [delegate] through the [actionQueue].
 */
abstract class SignpostTracker(
    open val delegate: SignpostDelegate,
    val actionQueue: ActionQueue
) : EventReceiver {

    /**
     * Start a signpost.
     */
    open fun startSignpost(id: String, name: String, attributes: ConcurrentHashMap<String, Any>) {
        // The lambda captures this same attributes map, so changes made to it before the queue
        // runs the call reach the delegate.
        actionQueue.enqueue { delegate.startSignpost(id, name, attributes) }
    }

    /**
     * End a signpost.
     */
    open fun endSignpost(signpostId: String, eventId: String) {
        // Deferred to the queue, so the delegate call happens when the queue runs it, not before
        // this method returns.
        actionQueue.enqueue { delegate.endSignpost(signpostId, eventId) }
    }

    /**
     * Finish a signpost.
     */
    open fun finishSignpost(id: String, result: TeamAssemblyEvent.BelowThresholdState) {
        actionQueue.enqueue { delegate.finishSignpost(id, result) }
    }

    /**
     * Set an event attributes.
     */
    open fun setAttributes(signpostId: String, attributes: Map<String, Any>) {
        actionQueue.enqueue { delegate.setAttributes(signpostId, attributes) }
    }

    /**
     * Set event attribute.
     */
    open fun setAttribute(signpostId: String, attribute: String, value: Any) {
        actionQueue.enqueue { delegate.setAttribute(signpostId, attribute, value) }
    }
}
