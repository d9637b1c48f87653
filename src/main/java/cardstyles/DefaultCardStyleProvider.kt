package cardstyles

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The frame of a card drawn with no layout of its own: a slightly rounded card with even padding. */
open class DefaultCardStyleProvider {
    open val shape: Shape get() = RoundedCornerShape(4.dp)
    open val contentPadding: PaddingValues get() = PaddingValues(12.dp)
}
