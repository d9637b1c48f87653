package actioncards

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The look of an action card: a rounded panel with a filled button. */
open class ActionCardStyleProvider {
    open val shape: Shape get() = RoundedCornerShape(8.dp)
    open val background: Color get() = Color(0xFFF1F3F4)
    open val buttonColor: Color get() = Color(0xFF1A1A1A)
}
