package component.feed

import app.cards2.ComponentData

/**
 * The components a loaded feed shows: still loading, or loaded with its components and the
 * component shown over the top of the list, if any.
 */
sealed class Feed {
    data object Loading : Feed()

    data class LoadedFeed(
        val components: List<ComponentData>,
        val topOverlay: TopOverlayState = TopOverlayState.Hidden,
    ) : Feed()
}
