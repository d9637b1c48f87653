package app.player4

import app.player.api.VideoPlayer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.SingleSubject
import java.lang.ref.WeakReference
import playback.PlayerReleaser

/**
 * One player being made or made for the media [key]: [subject] gives it to whoever asked, [player]
 * is the player once it is being prepared, and [disposable] holds its loading.
 */
data class PlayerSession(
    val key: String,
    val subject: SingleSubject<VideoPlayer>,
    val disposable: CompositeDisposable,
    var player: VideoPlayer? = null,
)

/**
 * A cached player: [key] is the tag of the manager that holds it now (null once released), [tags]
 * every manager sharing it, and [ref] the listener told when the player is ready.
 */
data class MediaInfo(
    var key: String?,
    val session: PlayerSession,
    val tags: MutableSet<String>,
    val ref: WeakReference<*>?,
)

/**
 * The players that the managers share, by media id, at most [capacity] of them: the one least
 * recently stored makes way for a new one and is released (its holder is told through
 * [MediaPlayerManager.subject]).
 */
class Cache(private val capacity: Int) {
    private val entries = LinkedHashMap<String, MediaInfo>()

    /** The entry the manager tagged [owner] holds now. */
    operator fun get(owner: String): MediaInfo? = entries.values.firstOrNull { it.key == owner }

    /** The entry of the media [id]. */
    fun find(id: String): MediaInfo? = entries[id]

    /** Every entry the manager tagged [tag] shares. */
    fun findAll(tag: String): List<MediaInfo> = entries.values.filter { tag in it.tags }

    fun put(id: String, info: MediaInfo) {
        entries.remove(id)
        entries[id] = info
        while (entries.size > capacity) {
            val eldest = entries.keys.first()
            entries.remove(eldest)?.let { evicted ->
                evicted.session.disposable.dispose()
                PlayerReleaser.release(evicted.session.player)
                // The manager holding it learns that its player is gone.
                evicted.key?.let { MediaPlayerManager.subject.onNext(it) }
            }
        }
    }

    fun remove(id: String): MediaInfo? = entries.remove(id)

    fun clear() = entries.clear()
}
