/*
 * Maps the closing, navigation and sharing results onto their side effects, wrapping the shared
 * title in a Share; any other result gives no side effect.
 */
package a1

import app.mvi.MviResult
import app.mvi.SideEffect
import app.mvi.ViewState
import app.share.Share
import x0.PlayerResult

/** The extended player's side effects: closing, opening another video, sharing the video. */
class SideEffectFactory : app.mvi.SideEffectFactory {

    override fun createSideEffect(result: MviResult, currentViewState: ViewState, nextViewState: ViewState): SideEffect? =
        when (result) {
            // Closed is matched by equality rather than by type, since it is a single object.
            PlayerResult.Closed -> ExtendedPlayerSideEffect.Close
            is PlayerResult.Navigation -> ExtendedPlayerSideEffect.Navigate(result.destination)
            is PlayerResult.Shared -> ExtendedPlayerSideEffect.Share(result.videoId, Share(result.title))
            else -> null
        }
}
