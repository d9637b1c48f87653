package ak

/**
 * The playback session's context before the player has opened a session: the session and content
 * ids are empty until the real session is attached.
 */
data class PlaceholderSession(
    val sessionId: String,
    val contentId: String,
)
