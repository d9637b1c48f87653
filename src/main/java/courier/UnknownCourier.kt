package courier

import eventbus.EventContextChain

/**
 * The parent for a courier whose real parent was not given: it has no receivers, so events sent
 * to it go nowhere.
 */
object UnknownCourier : Courier {

    override fun send(event: Any, contextChain: EventContextChain) = Unit
}
