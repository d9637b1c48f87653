package courier

import eventbus.EventContextChain
import events.EventHandlerRegistration
import events.EventReceiver
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The root of a courier tree. Each event sent here goes, with the contexts it gathered on the
 * way, to every registered receiver that one of [registrations] routes it to, on the sending
 * thread. A handler that throws is reported to [exceptionHandler] and does not stop the others.
 */
class ReceiverCourier(
    registrations: Collection<EventHandlerRegistration>,
    private val exceptionHandler: (Throwable) -> Unit,
) : Courier {

    private val registrations = registrations.toList()

    private val receivers = CopyOnWriteArraySet<EventReceiver>()

    fun register(receiver: EventReceiver) {
        receivers.add(receiver)
    }

    fun registerAll(receivers: Collection<EventReceiver>) {
        this.receivers.addAll(receivers)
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
