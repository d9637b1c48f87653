package app.controls

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.sticky.StickyTag
import viewstate.PlayerViewState

/**
 * One control of the player's control row: draws itself for the player's state and reports its
 * clicks as the [StickyTag] event it stands for.
 */
interface ComposableRenderer {
    @Composable
    fun Render(playerViewState: PlayerViewState, onControlClick: (StickyTag) -> Unit, modifier: Modifier)
}
