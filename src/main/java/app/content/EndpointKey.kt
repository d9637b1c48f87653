package app.content

/**
 * Which content a feature shows, as analytics reports it.
 */
sealed class EndpointKey {
    data class ContentId(val contentId: String) : EndpointKey()
}
