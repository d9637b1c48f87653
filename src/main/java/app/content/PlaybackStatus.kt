package app.content

/**
 * Whether the player is playing a component's content right now.
 */
enum class PlaybackStatus {
    Playing,
    NotPlaying,
}
