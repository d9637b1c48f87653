package eventbus

/**
 * The contexts an event picked up on its way from the courier it was sent with to the receivers:
 * the context nearest to the sender comes first, the application-wide ones last.
 */
class EventContextChain(private val contexts: List<Any> = emptyList()) {

    fun asSequence(): Sequence<Any> = contexts.asSequence()

    /**
     * A new chain with [context] after the ones already held; this chain is left unchanged.
     */
    fun append(context: Any): EventContextChain = EventContextChain(contexts + context)

    override fun toString(): String = "EventContextChain($contexts)"
}
