package text

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * A card's text in [style] and [color]; a leading part that ends in ": " (a caption's label) is
 * drawn in [accentStyle] and [accentColor].
 */
data class CardText(
    val text: String,
    val style: TextStyle,
    val color: Color,
    val accentColor: Color,
    val accentStyle: TextStyle,
)

/** Draws [cardText]; [linkStyle] is the style its links are drawn in. */
@Composable
fun CardTextView(cardText: CardText, modifier: Modifier = Modifier, linkStyle: TextStyle = cardText.style) {
    val accentEnd = cardText.text.indexOf(": ").let { if (it < 0) 0 else it + 1 }
    val annotated = buildAnnotatedString {
        withStyle(cardText.accentStyle.toSpanStyle().merge(SpanStyle(color = cardText.accentColor))) {
            append(cardText.text.substring(0, accentEnd))
        }
        append(cardText.text.substring(accentEnd))
    }
    Text(annotated, modifier, style = cardText.style.merge(TextStyle(color = cardText.color)))
}
