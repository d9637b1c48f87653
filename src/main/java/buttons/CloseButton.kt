/*
 * Draws the docked player's close control as a white close icon; a tap dispatches
 * StickyClosed.INSTANCE to the given ComponentHost, which decides what closing does.
 */
package buttons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.Modifier
import app.player.sticky.StickyClosed
import component.ComponentHost
import stickyui.StickyPlayerControl

/** Closes the docked player: the player feature is told the sticky player was closed. */
class CloseButton : StickyPlayerControl {
    @Composable
    override fun Content(playerViewModel: ComponentHost) {
        // The stickyPlayerClose test tag is how UI tests find this button, so renaming it breaks
        // them.
        IconButton(onClick = { playerViewModel.dispatch(StickyClosed.INSTANCE) }, modifier = Modifier.testTag("stickyPlayerClose")) {
            // Screen readers announce "Close"; the tint is fixed white, whatever the theme.
            Icon(Icons.Default.Close, contentDescription = "Close", tint = Color.White)
        }
    }
}
