package app.cache

import courier.Courier
import eventbus.EventContextChain
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The telemetry session (the telemetry subcomponent's cache of couriers): holds the couriers
 * registered with it and the rule [route] that says how an event goes through one of them. An
 * event sent to the session goes through every registered courier by that rule.
 */
class Cache(private val route: (Courier, Any) -> Unit) {

    private val couriers = CopyOnWriteArrayList<Courier>()

    fun register(courier: Courier) {
        couriers.add(courier)
    }

    fun send(event: Any) {
        couriers.forEach { route(it, event) }
    }

    /** Sends [event] through [courier] by the rule, with the contexts [contextChain] gathered. */
    fun routeThrough(courier: Courier, event: Any, contextChain: EventContextChain) {
        route(ChainedCourier(courier, contextChain), event)
    }

    /** Sends on to [courier] with [chain], whatever contexts the rule's send gives. */
    private class ChainedCourier(private val courier: Courier, private val chain: EventContextChain) : Courier {
        override fun send(event: Any, contextChain: EventContextChain) = courier.send(event, chain)
    }
}
