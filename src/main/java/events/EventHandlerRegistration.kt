package events

import eventbus.EventContextChain

/**
 * Routes one event type to one receiver type. Registrations are made with the
 * [EventHandlerRegistration] function below, which keeps the handler's own event and receiver
 * types; held together in sets, they are all of this one type.
 */
abstract class EventHandlerRegistration internal constructor() {

    abstract val eventClass: Class<*>

    abstract val receiverClass: Class<*>

    /**
     * Runs the handler when [event] is an instance of [eventClass] and [receiver] an instance of
     * [receiverClass]; returns whether it ran.
     */
    abstract fun handle(event: Any, contextChain: EventContextChain, receiver: Any): Boolean
}

/**
 * [handler] runs for every event that is an instance of [eventClass], once for each registered
 * receiver that is an instance of [receiverClass].
 */
fun <E : Any, R : Any> EventHandlerRegistration(
    eventClass: Class<E>,
    receiverClass: Class<R>,
    handler: (E, EventContextChain, R) -> Unit,
): EventHandlerRegistration = TypedRegistration(eventClass, receiverClass, handler)

private class TypedRegistration<E : Any, R : Any>(
    override val eventClass: Class<E>,
    override val receiverClass: Class<R>,
    private val handler: (E, EventContextChain, R) -> Unit,
) : EventHandlerRegistration() {

    override fun handle(event: Any, contextChain: EventContextChain, receiver: Any): Boolean {
        if (!eventClass.isInstance(event) || !receiverClass.isInstance(receiver)) {
            return false
        }
        handler(eventClass.cast(event), contextChain, receiverClass.cast(receiver))
        return true
    }

    override fun toString(): String =
        "EventHandlerRegistration(${eventClass.simpleName} -> ${receiverClass.simpleName})"
}
