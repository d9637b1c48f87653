package cardstyles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * The frame of a stacked card (its image above its texts): the card's shape and the padding
 * around its texts; the unified theme rounds the card's corners.
 */
open class StackedCardStyleProvider(private val unifiedThemeEnabled: Boolean = true) {
    open val shape: Shape get() = if (unifiedThemeEnabled) RoundedCornerShape(8.dp) else RectangleShape
    open val contentPadding: PaddingValues get() = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
}
