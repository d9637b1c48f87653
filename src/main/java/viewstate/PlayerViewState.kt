package viewstate

import app.player.state.PlaybackState2
import app.ads.CuePoint
import controls.ControlConfig

/**
 * What the player view shows: its shape (aspect ratio, crop, whether it fills its parent) and the
 * state of each player feature, kept in [parameters] under the feature's key (for example
 * "base.playlistControl", "base.errorControl"). Each [component.StateModifier] takes one of these
 * and returns the changed copy. [status] is where playback stands and [controlConfiguration] which
 * controls the stream gets (null until the player says).
 */
data class PlayerViewState(
    val aspectRatio: Float = 16f / 9f,
    val enableCrop: Boolean = false,
    val matchParent: Boolean = false,
    val parameters: Map<String, Any> = emptyMap(),
    val status: PlaybackState2 = PlaybackState2.UNKNOWN,
    val controlConfiguration: ControlConfig? = null,
    val playback: PlaybackProgress = PlaybackProgress(),
) {
    /** Whether the player's error is shown (the error feature's state is kept under "base.errorControl"). */
    fun hasError(): Boolean = "base.errorControl" in parameters

    /** The state of the feature stored under [key], or null when none is stored. */
    operator fun get(key: String): Any? = parameters[key]

    /** A copy whose feature state under [key] is replaced by what [modifier] makes of the current one. */
    @Suppress("UNCHECKED_CAST")
    fun <T> update(key: String, modifier: (T) -> T): PlayerViewState =
        copy(parameters = parameters + (key to modifier(parameters[key] as T) as Any))
}

/**
 * How far the content has played: its [duration] (ms), where its ad breaks stand ([cuePoints]),
 * whether an ad plays ([adPlaying], of the break at [adBreakPosition]) and where in it ([adPosition],
 * -1 until known), whether progress is followed ([trackProgress]) and the video's size in pixels.
 */
data class PlaybackProgress(
    val duration: Int = 0,
    val cuePoints: List<CuePoint> = emptyList(),
    val adPlaying: Boolean = false,
    val adBreakPosition: Int = -1,
    val adPosition: Int = -1,
    val trackProgress: Boolean = false,
    val videoWidth: Int = 0,
    val videoHeight: Int = 0,
)
