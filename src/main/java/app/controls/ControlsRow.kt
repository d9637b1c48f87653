/*
 * Lays out player controls in one vertically centred row, and lets each control draw itself from
 * the shared view state and click callback.
 */
package app.controls

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.immutable.ChildrenSlot
import app.player.sticky.StickyTag
import viewstate.PlayerViewState

@Composable
public fun ControlsRow(
    state: PlayerViewState,
    controls: ChildrenSlot<ComposableRenderer>,
    onControlClick: (StickyTag) -> Unit,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.SpaceEvenly
): Unit = Row(modifier, horizontalArrangement, Alignment.CenterVertically) {
    for (control in controls) {
        // Each control gets a plain Modifier, not the row's modifier, so the row's size or padding
        // does not reach the buttons.
        control.Render(state, onControlClick, Modifier)
    }
}
