package rh

import android.net.Uri
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * A span of a card's text: [length] characters from [start] drawn in [style], linking to
 * [addStyleToSubstitute].
 */
data class SpanStyleInfo(
    val style: SpanStyle,
    val start: Int,
    val length: Int,
    val addStyleToSubstitute: Uri,
)

/** A card's text with its line limit, its ARGB [color] and its link spans. */
data class CardText(
    val text: String,
    val maxLines: Int = Int.MAX_VALUE,
    val color: Long,
    val spanStyles: ImmutableList<SpanStyleInfo> = persistentListOf(),
)

object TextRenderer {

    /** Draws [cardText] in [style]; a tap on a span hands its url to [onClick]. */
    @Composable
    fun render(cardText: CardText, modifier: Modifier, style: TextStyle, onClick: (String) -> Unit) {
        val text = cardText.text
        val annotated = buildAnnotatedString {
            append(text)
            cardText.spanStyles.forEach { span ->
                // Spans that reach outside the text are dropped.
                if (span.start < 0 || span.length <= 0 || span.start + span.length > text.length) return@forEach
                val url = span.addStyleToSubstitute.toString()
                addLink(
                    LinkAnnotation.Clickable(url, TextLinkStyles(span.style)) { onClick(url) },
                    span.start,
                    span.start + span.length,
                )
            }
        }
        BasicText(
            text = annotated,
            modifier = modifier,
            style = style.merge(TextStyle(color = Color(cardText.color))),
            maxLines = cardText.maxLines,
        )
    }
}
