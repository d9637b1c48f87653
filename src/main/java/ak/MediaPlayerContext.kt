package ak

import android.app.Application
import playback.PlaybackTrigger

/**
 * The media player's telemetry context: the player library's name and version ([entries], keyed by
 * library) and the snapshot of what the player shows, how and to whom ([snapshot]); each event a
 * player courier sends carries the snapshot current at that moment.
 */
class MediaPlayerContext(
    val application: Application,
    val playerVersion: String,
) {
    private val libraries = LinkedHashMap<String, String>()

    /** The player libraries in use and their versions, in the order they were added. */
    val entries: Map<String, String> get() = LinkedHashMap(libraries)

    @Volatile
    var snapshot: Snapshot = Snapshot()

    /**
     * The names of the player libraries in use (each name carries its version), in the order they
     * were added: the context that a media player's child courier adds to its events.
     */
    fun keys(): Set<String> = LinkedHashSet(libraries.keys)

    fun addEntry(key: String, value: String) {
        libraries[key] = value
    }

    fun currentSnapshot(): Snapshot = snapshot

    fun updateSnapshot(snapshot: Snapshot) {
        this.snapshot = snapshot
    }

    /**
     * What the player shows and how: its display mode (for example "FULLSCREEN"), whether it is in
     * focus, how many videos were played one after another, the content's label and why the
     * content last changed; where in the app it plays, whether it is live and what started it.
     */
    data class Snapshot(
        val displayMode: String? = null,
        val focus: FocusState? = null,
        val bingeCount: Int = 0,
        val label: String? = null,
        val changeReason: ContentChangeReason? = null,
        val location: String? = null,
        val live: Boolean = false,
        val trigger: PlaybackTrigger? = null,
    )
}
