package app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * One line of a card's or module's text (a state badge, a label, a title) in [style] and
 * [color]. Nothing is drawn when there is no [text].
 */
@Composable
fun StateBadgeView(
    modifier: Modifier = Modifier,
    text: String?,
    style: TextStyle,
    color: Color,
) {
    if (text.isNullOrEmpty()) return
    Text(text = text, modifier = modifier, style = style, color = color)
}
