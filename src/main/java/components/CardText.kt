package components

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import app.content.Link
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A card's text: drawn in [contentColor], with each link of [linkGroup] and the text from
 * [spanStart] on drawn in [textLinkColor]. A [spanStart] past the end of the text marks nothing.
 */
data class CardText(
    val text: String,
    val spanStart: Int = Int.MAX_VALUE,
    val contentColor: Color = Color.Unspecified,
    val textLinkColor: Color = Color.Unspecified,
    val linkGroup: ImmutableList<Link> = persistentListOf(),
)

/**
 * Draws [text] in [textStyle]; a tap on one of its links hands the link's url to [onClick].
 */
@Composable
fun TextRenderer(
    text: CardText,
    modifier: Modifier = Modifier,
    textStyle: TextStyle = TextStyle.Default,
    onClick: (String) -> Unit,
) {
    val annotated =
        buildAnnotatedString {
            append(text.text)
            val linkStyle = SpanStyle(color = text.textLinkColor)
            if (text.spanStart in text.text.indices) {
                addStyle(linkStyle, text.spanStart, text.text.length)
            }
            text.linkGroup.forEach { link ->
                // Links that reach outside the text are dropped.
                if (link.start < 0 || link.end > text.text.length || link.length <= 0) return@forEach
                val url = link.url.toString()
                addLink(
                    LinkAnnotation.Clickable(url, TextLinkStyles(linkStyle)) { onClick(url) },
                    link.start,
                    link.end,
                )
            }
        }
    BasicText(
        text = annotated,
        modifier = modifier,
        style = textStyle.merge(TextStyle(color = text.contentColor)),
    )
}
