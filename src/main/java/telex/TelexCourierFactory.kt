package telex

import app.cache.Cache
import courier.Courier
import eventbus.EventContextChain

/** Builds the couriers that the telemetry session's routing rule stands in front of. */
object TelexCourierFactory {

    /** A courier that sends each event on to [parent] the way [session] routes it. */
    fun createCourier(session: Cache, parent: Courier): Courier = object : Courier {
        override fun send(event: Any, contextChain: EventContextChain) {
            session.routeThrough(parent, event, contextChain)
        }
    }
}
