package actions

import app.cards2.ComponentAction
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Where the components of a screen send their actions: views hand each action to [onAction], and
 * the screen reads them, in order, from [actions]. Only actions sent after subscribing are seen.
 */
class ComponentActionSink {
    private val relay: PublishSubject<ComponentAction> = PublishSubject.create()

    val onAction: (ComponentAction) -> Unit = { action -> relay.onNext(action) }

    val actions: Observable<ComponentAction> = relay.hide()

    /** [onAction], as the binders of a feed are handed it. */
    val actionHandler: (ComponentAction) -> Unit get() = onAction

    /**
     * [onAction] for binders that hand their actions on untyped: a [ComponentAction] is sent, any
     * other value is none of the sink's.
     */
    fun callback(): (Any?) -> Unit = { (it as? ComponentAction)?.let(onAction) }
}
