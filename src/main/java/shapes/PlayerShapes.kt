package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The frames of the feed's players: square corners across the whole width, else rounded. */
object PlayerShapes {
    fun edgeToEdge(): Shape = RectangleShape

    fun rounded(): Shape = RoundedCornerShape(8.dp)
}
