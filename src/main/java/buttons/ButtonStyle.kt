package buttons

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import designsystem.TextStyleHolder

/**
 * The style of a button: the [padding] around it, the [textStyle] of its label, its [shape] and
 * its optional [border].
 */
data class ButtonStyle(
    val padding: PaddingValues = PaddingValues(0.dp),
    val textStyle: TextStyleHolder = TextStyleHolder(),
    val shape: Shape = RoundedCornerShape(4.dp),
    val border: BorderStroke? = null,
) {
    /** This style with the label text and border of [overrides], in [shape] and with [buttonPadding]. */
    fun copy(overrides: ButtonStyle, shape: Shape = overrides.shape, buttonPadding: PaddingValues = padding): ButtonStyle =
        copy(padding = buttonPadding, textStyle = overrides.textStyle, shape = shape, border = overrides.border)
}

/** This style with the label text of [overrides], and the [shape] and [border] given. */
fun ButtonStyle.withOverrides(overrides: ButtonStyle, shape: Shape, border: BorderStroke? = null): ButtonStyle =
    copy(textStyle = overrides.textStyle, shape = shape, border = border)
