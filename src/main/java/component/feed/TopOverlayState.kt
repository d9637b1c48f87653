package component.feed

/**
 * Whether a component of the feed is drawn over the top of the list, and which one, by [Visible.id].
 */
sealed class TopOverlayState {
    data object Hidden : TopOverlayState()

    data class Visible(val id: String) : TopOverlayState()
}
