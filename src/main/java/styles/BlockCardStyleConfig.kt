package styles

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The texts of a card's text block: the card's background, its title and its metadata line. */
data class BlockCardStyleConfig(
    val backgroundColor: Color,
    val titleStyle: TextStyle,
    val titleColor: Color,
    val metadataStyle: TextStyle,
    val metadataColor: Color,
)
