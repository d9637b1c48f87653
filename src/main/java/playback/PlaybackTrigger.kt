package playback

/**
 * What started a playback. The player intent carries it by name (ARGUMENT_START_TYPE).
 */
enum class PlaybackTrigger {
    MANUAL,
    AUTOSTART,
    ENDCARD_CONTINUOUS,
    PLAYLIST_TAP,
    ERROR_RESTART,
}
