package cardstyles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The frame of an inline card (its texts beside a small thumbnail): the card's shape, the padding
 * around its content and the thumbnail's width; the unified theme rounds the card's corners.
 */
class InlineCardStyleProvider(private val unifiedThemeEnabled: Boolean) {
    val shape: Shape get() = if (unifiedThemeEnabled) RoundedCornerShape(8.dp) else RectangleShape
    val contentPadding: PaddingValues get() = PaddingValues(horizontal = 16.dp, vertical = 12.dp)
    val thumbnailWidth: Dp get() = 112.dp
}
