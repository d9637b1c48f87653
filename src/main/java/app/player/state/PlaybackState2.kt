package app.player.state

/** Where the player stands: what the player view shows and what the player's state stream reports. */
enum class PlaybackState2 {
    UNKNOWN,
    READY,
    BUFFERING,
    PLAYING,
    PAUSED,
    SEEKING,
    ENDED,
    FAILED,
}
