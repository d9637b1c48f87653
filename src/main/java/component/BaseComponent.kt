package component

import android.util.Log
import app.player.api.VideoPlayer
import app.player.sticky.PlayerEvents
import app.player.sticky.StickyTag
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Base of a player feature's components: keeps the [host] it is attached to, hands each event to
 * [handleEvent], and when detached calls [onCleared] and disposes the subscriptions it made in
 * [disposables].
 */
abstract class BaseComponent : PlayerComponent {
    private var host: ComponentHost? = null
    private var player: VideoPlayer? = null
    private val disposables = CompositeDisposable()

    override fun attach(parent: ComponentHost) {
        host = parent
    }

    override fun detach() {
        onCleared()
        disposables.clear()
        host = null
        player = null
    }

    override fun onEvent(event: StickyTag) {
        when (event) {
            is PlayerEvents.SurfaceAttached -> {
                player = event.player
                event.player.syncPlayerState()
            }
            PlayerEvents.SurfaceDetached -> player = null
            else -> Unit
        }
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

    /** The host, as the keeper of the playback position the component publishes. */
    fun positionState(): ComponentHost = host()

    /** The player drawing on the feature's surface, if any (from the last surface event). */
    fun player(): VideoPlayer? = player

    fun disposables(): CompositeDisposable = disposables

    /** The player drawing on the feature's surface, if any. */
    fun currentPlayer(): VideoPlayer? = player

    /** Brings the component's part of the view state in line with a player that now draws on the surface. */
    open fun VideoPlayer.syncPlayerState() {
    }

    /** Follows [source] with [onNext]; a failure of the stream is logged and ends only this subscription. */
    fun <T : Any> subscribeSafely(source: Observable<T>, onNext: (T) -> Unit): Disposable =
        source.subscribe({ onNext(it) }, { Log.w(javaClass.simpleName, "player stream failed", it) })

    /** Follows this stream with [onNext]; the caller keeps the returned subscription. */
    fun <T : Any> Observable<T>.subscribeTo(onNext: (T) -> Unit): Disposable = subscribe { onNext(it) }
}
