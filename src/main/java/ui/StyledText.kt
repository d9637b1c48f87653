package ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import designsystem.TextStyleHolder

/**
 * Shows [text] in a design-system [style]: its text style, line limits, alignment and padding. A
 * null text shows as an empty line, so the space it takes stays the same.
 */
@Composable
fun StyledText(
    text: String?,
    style: TextStyleHolder,
    color: Color,
    modifier: Modifier = Modifier,
) {
    Text(
        text = text.orEmpty(),
        modifier = modifier.padding(style.padding),
        color = color,
        style = style.style,
        textAlign = style.textAlign,
        maxLines = style.maxLines,
        minLines = style.minLines,
    )
}
