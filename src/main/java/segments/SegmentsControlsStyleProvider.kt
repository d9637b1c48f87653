package segments

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The look of a segmented control: the selected segment filled, the others outlined. */
open class SegmentsControlsStyleProvider {
    open val shape: Shape get() = RoundedCornerShape(16.dp)
    open val selectedColor: Color get() = Color(0xFF1A1A1A)
    open val selectedTextColor: Color get() = Color.White
    open val unselectedTextColor: Color get() = Color(0xFF1A1A1A)
}
