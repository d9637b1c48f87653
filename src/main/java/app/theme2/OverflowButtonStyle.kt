/*
 * Holds an overflow button's size and padding as a value type.
 */
package app.theme2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

data class OverflowButtonStyle(
    val size: Dp,
    val padding: PaddingValues) {
}
