/*
 * Renders a heading block as accessible, full-width text with tappable link ranges. bind resolves
 * the text color through the colorSchemeOverride and the article theme. renderHeadingCard then
 * picks a text style from the heading level, applies the block's alignment, styles each link span
 * and hands everything to TextRenderer. Tapping a link parses its URL and sends a ComponentAction
 * with the component data to actionHandler.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import app.content.HeadingLevel
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.immutable.ListIndexer
import app.ui.modules.AppTheme
import app.theme2.NavigationBarStyles
import designsystem.TextStyleHolder
import cards.lists.isTakeover
import binding.ComponentBinding
import rh.CardText
import rh.SpanStyleInfo
import rh.TextRenderer
import layout.Alignment2
import zh.ColorSchemeOverride
import zh.DefaultColorSchemeOverride

class HeadingComponentBinder(
    val colorSchemeOverride: ColorSchemeOverride = DefaultColorSchemeOverride(),
    val actionHandler: ((ComponentAction) -> Unit)
) : ComponentBinding.ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val heading = componentData.content as ContentBlock.Block.Heading2
        val theme = AppTheme.article
        // Keyed only on heading, so the scheme is rebuilt when the block changes but not when the
        // theme or the override changes between recompositions.
        val headingColorScheme = remember(heading) {
            colorSchemeOverride.createHeadingColorScheme(componentData.content, theme.heading)
        }
        val navigationBarStyles = AppTheme.styles.navigationBarStyles
        renderHeadingCard(componentData, navigationBarStyles, headingColorScheme.textColor)
    }

    @Composable
    fun renderHeadingCard(componentData: ComponentData, navigationBarStyles: NavigationBarStyles, textColor: Long) {
        val heading = componentData.content as ContentBlock.Block.Heading2
        val textStyle = toCuentoTextStyle(heading.level, navigationBarStyles).textStyle
        // A null or empty heading text emits nothing at all, not even an empty row.
        heading.text?.takeIf { it.isNotEmpty() }?.let { headingText ->
            val modifier = Modifier
                .fillMaxWidth()
                .semantics {
                    // Marks the node as a heading so screen readers can navigate by headings.
                    heading()
                }
                .testTag("heading")
            val spanStyleList = buildSpanStyleList(componentData)
            val cardText = CardText(
                text = headingText,
                maxLines = Int.MAX_VALUE,
                color = textColor,
                spanStyles = remember(spanStyleList) { ListIndexer.index(spanStyleList) }
            )
            val updatedStyle = applyAlignment(heading.alignment, textStyle)
            // The callback receives the tapped link's URL string, which is parsed into a Uri for
            // the action.
            TextRenderer.render(cardText, modifier, updatedStyle, onClick = { url ->
                actionHandler(
                    ComponentAction(
                        uri = Uri.parse(url),
                        componentData = componentData
                    )
                )
            })
        }
    }

    /**
     * A null alignment, or any value other than the three listed, keeps the level style's own
     * alignment.
     */
    fun applyAlignment(alignment: Alignment2?, base: TextStyle): TextStyle =
        when (alignment) {
            Alignment2.LEFT -> base.copy(textAlign = TextAlign.Left)
            Alignment2.CENTER -> base.copy(textAlign = TextAlign.Center)
            Alignment2.RIGHT -> base.copy(textAlign = TextAlign.Right)
            else -> base
        }

    @Composable
    fun buildSpanStyleList(componentData: ComponentData) = (componentData.content as ContentBlock.Block.Heading2).links.map {
        // Takeover components get an empty SpanStyle, so their links look like the surrounding
        // text. Elsewhere links take the theme heading color and the link decoration.
        val style = if (componentData.isTakeover()) {
            SpanStyle()
        } else {
            SpanStyle(
                color = AppTheme.article.heading.color,
                textDecoration = AppTheme.styles.navigationBarStyles.linkStyle.decoration
            )
        }
        // Each link's start and length mark its range in the heading text, and its url is carried
        // with the span.
        SpanStyleInfo(
            style = style,
            start = it.start,
            length = it.length,
            addStyleToSubstitute = it.url
        )
    }

    @Composable
    fun toCuentoTextStyle(level: HeadingLevel, navigationBarStyles: NavigationBarStyles): TextStyleHolder =

        when (level) {
            // Levels other than these five fall back to the headline style.
            HeadingLevel.Title1 -> navigationBarStyles.title1
            HeadingLevel.Title2 -> navigationBarStyles.title2
            HeadingLevel.Title3 -> navigationBarStyles.title3
            HeadingLevel.Headline -> navigationBarStyles.headline
            HeadingLevel.SubHeadline -> navigationBarStyles.subHeadline
            else -> navigationBarStyles.headline

        }


}
