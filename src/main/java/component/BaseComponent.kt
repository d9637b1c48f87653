package component

import app.player.sticky.StickyTag
import io.reactivex.disposables.CompositeDisposable

/**
 * Base of a player feature's components: keeps the [host] it is attached to, hands each event to
 * [handleEvent], and when detached calls [onCleared] and disposes the subscriptions it made in
 * [disposables].
 */
abstract class BaseComponent : PlayerComponent {
    private var host: ComponentHost? = null
    private val disposables = CompositeDisposable()

    override fun attach(parent: ComponentHost) {
        host = parent
    }

    override fun detach() {
        onCleared()
        disposables.clear()
        host = null
    }

    override fun onEvent(event: StickyTag) {
        handleEvent(event)
    }

    open fun handleEvent(event: StickyTag) {
    }

    open fun onCleared() {
    }

    /**
     * The host this component is attached to; only valid between [attach] and [detach].
     */
    fun host(): ComponentHost = checkNotNull(host) { "${javaClass.simpleName} is not attached" }

    fun dispatcher(): ComponentHost = host()

    fun disposables(): CompositeDisposable = disposables
}
