package thumbnail

import viewstate.PlayerViewState

/** The player's thumbnail (poster) feature: whether it shows, and the image's url. */
data class ThumbnailViewState(val show: Boolean = false, val thumbnailUrl: String? = null) {
    val isEnabled: Boolean get() = show
    val url: String? get() = thumbnailUrl
}

/** The thumbnail state stored in [state], or null when the feature has none. */
fun thumbnailInfo(state: PlayerViewState): ThumbnailViewState? = state["base.thumbnailControl"] as? ThumbnailViewState

/** A copy whose thumbnail state is what [modifier] makes of the current one (the defaults when none is stored). */
fun PlayerViewState.update(modifier: (ThumbnailViewState) -> ThumbnailViewState): PlayerViewState =
    update<ThumbnailViewState?>("base.thumbnailControl") { modifier(it ?: ThumbnailViewState()) }
