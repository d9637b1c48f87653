package app.cache

import courier.Courier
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
}
