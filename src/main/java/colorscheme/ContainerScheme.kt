package colorscheme

import androidx.compose.ui.graphics.Color

/** The colours of a node's container: the alternate headline colour. */
data class ContainerScheme(
    val headlineHexAlternate: Color,
)
