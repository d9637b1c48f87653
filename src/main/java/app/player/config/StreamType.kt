package app.player.config

/** Whether a stream is live or played on demand. */
enum class StreamType {
    LIVE,
    ON_DEMAND,
}
