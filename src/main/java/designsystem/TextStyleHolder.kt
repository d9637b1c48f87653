package designsystem

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * One text of the design system: its [style] together with how it is laid out, the line limits,
 * the alignment and the padding around it.
 */
data class TextStyleHolder(
    val style: TextStyle = TextStyle.Default,
    val maxLines: Int = Int.MAX_VALUE,
    val minLines: Int = 1,
    val textAlign: TextAlign = TextAlign.Unspecified,
    val padding: PaddingValues = PaddingValues(0.dp),
    // Whether the text fills the width it is given.
    val expand: Boolean = false,
) {
    // The style under the name most callers read.
    val textStyle: TextStyle get() = style
}
