package components

import app.cards2.ComponentAction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the components of a feed send their actions (taps, menu choices, deep links). Binders are
 * handed [onAction] (also given out as [callback] and [actionHandler]); the feed's view listens
 * to [actions] and handles each one in the order it was sent.
 */
class ComponentActionSink {

    private val relay = PublishSubject.create<ComponentAction>()

    /** Every action sent after subscribing; nothing is replayed. */
    val actions: Observable<ComponentAction> = relay.hide()

    /** Sends one action to the listeners of [actions]. */
    val onAction: (ComponentAction) -> Unit = { relay.onNext(it) }

    val actionHandler: (ComponentAction) -> Unit get() = onAction

    fun callback(): (ComponentAction) -> Unit = onAction
}
