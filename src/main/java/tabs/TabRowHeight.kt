package tabs

import androidx.compose.ui.unit.Dp

/**
 * The height of a tab row: a [Fixed] one of [Fixed.height].
 */
sealed interface TabRowHeight {
    data class Fixed(val height: Dp) : TabRowHeight
}
