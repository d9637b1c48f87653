package dimens

import androidx.compose.ui.unit.Dp

/** How rows are divided. */
sealed interface DividerDimens {
    /** A line of [thickness]. */
    data class Line(val thickness: Dp) : DividerDimens
}
