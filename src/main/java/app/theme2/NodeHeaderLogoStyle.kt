/*
 * Holds a header logo's height, width and horizontal padding in Dp.
 */
package app.theme2

import androidx.compose.ui.unit.Dp

data class  NodeHeaderLogoStyle (
    val height: Dp,
    val width: Dp,
    val horizontalPadding: Dp) {
}
