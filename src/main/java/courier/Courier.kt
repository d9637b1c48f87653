package courier

import eventbus.EventContextChain

/**
 * Carries telemetry events from where they happen to the receivers (analytics, crash reporting,
 * logging). Couriers form a tree: a screen or feature courier adds its own context to each event
 * sent through it and passes the event on to its parent, and the [ReceiverCourier] at the root
 * hands it to the registered receivers.
 */
interface Courier {

    /**
     * Passes [event] on together with the contexts gathered so far.
     */
    fun send(event: Any, contextChain: EventContextChain)

    /**
     * Sends [event] from here, with no context yet.
     */
    fun send(event: Any) = send(event, EventContextChain())

    fun emit(event: Any) = send(event)

    fun post(event: Any) = send(event)

    fun dispatch(event: Any) = send(event)

    fun deliver(event: Any) = send(event)
}
