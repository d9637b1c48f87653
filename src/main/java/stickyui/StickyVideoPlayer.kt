/*
 * Draws the docked player as a Box: the player frame fills the width at the aspect ratio from the
 * host's state, and a Row pinned to the top end corner holds the controls.
 */
package stickyui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import component.ComponentHost
import video.compose.binder.PlayerComposable

/** The docked player: the feature's player frame, with [controls] drawn over it in their slots. */
@Composable
fun StickyVideoPlayer(modifier: Modifier, controls: StickyPlayerControls, playerViewModel: ComponentHost) {
    Box(modifier) {
        PlayerComposable(playerViewModel, playerViewModel.state().aspectRatio, Modifier.fillMaxWidth())
        Row(Modifier.align(Alignment.TopEnd)) {
            // Only controls added for TrailingSlot are drawn here, side by side in the order they
            // were added.
            controls.inSlot(TrailingSlot).forEach { it.Content(playerViewModel) }
        }
    }
}
