package stickyui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import component.ComponentHost

/** Where a control sits on the docked player. */
sealed interface ControlSlot

/** The player's top end corner. */
object TrailingSlot : ControlSlot

/** A control drawn on the docked player; it acts on the player feature it is drawn for. */
interface StickyPlayerControl {
    @Composable
    fun Content(playerViewModel: ComponentHost)
}

/** The controls of one docked player, each in its slot, in the order they were added. */
class StickyPlayerControls {
    private val controls = mutableListOf<Pair<StickyPlayerControl, ControlSlot>>()

    fun clearControls() = controls.clear()

    fun addControl(control: StickyPlayerControl, slot: ControlSlot) {
        controls += control to slot
    }

    fun inSlot(slot: ControlSlot): List<StickyPlayerControl> = controls.filter { it.second == slot }.map { it.first }
}

/** The controls that [build] sets up, kept across recompositions. */
@Composable
fun rememberStickyPlayerControls(build: StickyPlayerControls.() -> Unit): StickyPlayerControls =
    remember { StickyPlayerControls().apply(build) }
