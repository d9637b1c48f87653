package colorscheme

import androidx.compose.ui.graphics.Color

/** The colours of a node: its background, its headline and its [brush] (the metadata and primary texts). */
data class ColorScheme(
    val backgroundHex: Color,
    val headlineHex: Color,
    val brush: Brush,
) {
    data class Brush(
        val metadataHex: Color,
        val primaryHex: Color,
    )
}
