package stalling

/** Whether the player has started or stopped stalling (waiting for data while it should play). */
enum class MediaItem2 {
    STARTED,
    ENDED,
}
