package playback

import java.util.Locale

/**
 * What started a playback. The player intent carries it by name (ARGUMENT_START_TYPE).
 */
enum class PlaybackTrigger {
    MANUAL,
    AUTOSTART,
    ENDCARD_CONTINUOUS,
    PLAYLIST_TAP,
    ERROR_RESTART,
    ;

    /** The start type as links and analytics give it: the name in lower case ("playlist_tap"). */
    val type: String get() = name.lowercase(Locale.ENGLISH)
}
