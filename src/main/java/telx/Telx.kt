package telx

import app.eventbus.EventQueue
import app.logging.Logger
import courier.ReceiverCourier
import eventbus.EventContextChain
import io.reactivex.Single
import telemetry.TelxSdkBridge

/**
 * The telemetry root. Its registries (receivers and handler registrations, [endpoints] and
 * [settings]) are one [ReceiverCourier], to which [bridge] hands the events of the app's couriers.
 * Events sent before [start] succeeds are held and then delivered in order; if it fails, they
 * are dropped. A handler that throws is logged (debug) and does not stop the others.
 */
class Telx(start: Single<*>) {

    private val root = ReceiverCourier(emptyList()) { error ->
        Logger.current().debug("Telemetry handler failed: $error")
    }

    private val queue = EventQueue(start.ignoreElement()) { error ->
        Logger.current().debug("Telemetry failed to start: $error")
    }

    val endpoints: TelxEndpoints = root

    val settings: TelxSettings = root

    val bridge: TelxSdkBridge = object : TelxSdkBridge {
        override fun send(event: Any, contextChain: EventContextChain) {
            queue.enqueue { root.send(event, contextChain) }
        }
    }
}
