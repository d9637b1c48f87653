package a1

import app.mvi.MviResult
import app.mvi.ViewState
import x0.PlayerResult

/**
 * The extended player's reducer: a new video starts loading (its layout and feeds cleared), then
 * shows its layout and feeds, or the error that stopped it.
 */
class ViewStateFactory : app.mvi.ViewStateFactory {

    override fun reduce(currentViewState: ViewState, result: MviResult): ViewState {
        val state = currentViewState as ExtendedPlayerViewState
        return when (result) {
            is PlayerResult.Loading -> state.copy(
                videoId = result.videoId,
                playlistId = result.playlistId,
                loading = true,
                layout = null,
                feeds = emptyList(),
                error = null,
            )
            is PlayerResult.Loaded -> state.copy(videoId = result.videoId, loading = false, layout = result.layout, feeds = result.feeds)
            is PlayerResult.Failed -> state.copy(videoId = result.videoId, loading = false, error = result.error)
            else -> state
        }
    }
}
