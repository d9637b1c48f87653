package style

import androidx.compose.ui.unit.Dp

/**
 * How a tab row lays out its tabs: spread over the row's width ([Fixed]) or side by side in a row
 * that scrolls, starting [Scrollable.edgePadding] from its edges ([Scrollable]).
 */
sealed interface TabRowType {
    data object Fixed : TabRowType

    data class Scrollable(val edgePadding: Dp) : TabRowType
}
