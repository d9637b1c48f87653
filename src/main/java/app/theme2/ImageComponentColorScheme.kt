/*
 * Groups the caption, credit and show-more/less colours for image components.
 */
package app.theme2

import androidx.compose.ui.graphics.Color

data class ImageComponentColorScheme(
    val caption: Color,
    val credit: Color,
    val showMoreLess: Color
)
