package courier

import eventbus.EventContextChain
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicReference

/**
 * A child courier: adds its context to every event sent through it and passes the event on to
 * [parent]. The context is read each time an event is sent, so a supplier sees the state of its
 * builder at that moment. A null or Unit context adds nothing.
 */
class CourierBundle(
    private val parent: Courier,
    private val context: () -> Any?,
) : Courier {

    /**
     * The same [bundle] goes with every event.
     */
    constructor(parent: Courier, bundle: Any) : this(parent, { bundle })

    /**
     * The latest value [source] emitted goes with each event; until it emits, events go on
     * without it. The subscription lasts as long as the source.
     */
    constructor(parent: Courier, source: Observable<out Any>) : this(parent, latestOf(source))

    override fun send(event: Any, contextChain: EventContextChain) {
        val context = context()
        parent.send(
            event,
            if (context == null || context == Unit) contextChain else contextChain.append(context)
        )
    }

    private companion object {
        fun latestOf(source: Observable<out Any>): () -> Any? {
            val latest = AtomicReference<Any?>()
            // An error ends the source; the last context received keeps being used.
            source.subscribe({ latest.set(it) }, { })
            return latest::get
        }
    }
}
