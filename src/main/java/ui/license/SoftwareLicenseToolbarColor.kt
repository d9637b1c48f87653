/*
 * Holds the colors for the software license screen's toolbar.
 */
package ui.license

import androidx.compose.ui.graphics.Color
import theme.ColorScheme

data class SoftwareLicenseToolbarColor(
    val background: Color,
    val title: Color,
    val actionIcon: ColorScheme
)
