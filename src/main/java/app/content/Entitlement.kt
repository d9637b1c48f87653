package app.content

/**
 * The playback state a component shows once the player started or stopped its content.
 */
enum class Entitlement {
    Playing,
    Stopped,
}
