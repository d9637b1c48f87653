package courier

import eventbus.EventContextChain
import events.EventHandlerRegistration
import events.EventReceiver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import telemetry.TelxSdkBridge
import telx.TelxEndpoints
import telx.TelxSettings

/**
 * The root of a courier tree. Each event sent here goes, with the contexts it gathered on the
 * way, to every registered receiver that one of [registrations] routes it to, on the sending
 * thread. A handler that throws is reported to [exceptionHandler] and does not stop the others.
 * Receivers and registrations can also be added later, as the Application does from the telemetry
 * store (as its [TelxEndpoints] and [TelxSettings]).
 */
class ReceiverCourier(
    registrations: Collection<EventHandlerRegistration>,
    private val exceptionHandler: (Throwable) -> Unit,
) : TelxSdkBridge, TelxEndpoints, TelxSettings {

    private val registrations = CopyOnWriteArrayList(registrations)

    private val receivers = CopyOnWriteArraySet<EventReceiver>()

    fun register(receiver: EventReceiver) {
        receivers.add(receiver)
    }

    override fun registerAll(receivers: Collection<EventReceiver>) {
        this.receivers.addAll(receivers)
    }

    override fun addAll(registrations: Collection<EventHandlerRegistration>) {
        this.registrations.addAll(registrations)
    }

    override fun send(event: Any, contextChain: EventContextChain) {
        for (receiver in receivers) {
            for (registration in registrations) {
                try {
                    registration.handle(event, contextChain, receiver)
                } catch (e: Exception) {
                    exceptionHandler(e)
                }
            }
        }
    }
}
