/*
 * Renders a card's body text. It reads the text, style tags, links and first link behavior from
 * the Body detail. It resolves a style and color from the optional providers, falling back to the
 * theme, and passes them as a CardText to TextRenderer. Taps on links come back as strings and are
 * sent to actionHandler as ComponentAction values.
 */
package cards.compose.ui

import android.net.Uri
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.cards2.link
import app.ui.modules.AppTheme
import app.ui.common.ColorProvider
import app.ui.common.StyleProvider
import binding.ComponentBinding.ComponentBinder
import components.CardText
import components.TextRenderer
import kotlinx.collections.immutable.toImmutableList

/**
 * Binds a [ComponentData] holding a [ContentBlock.Block.Body] to a composable using Compose.
 */
class BodyComponentBinder(
    private val colorProvider: ColorProvider?,
    private val textStyleProvider: StyleProvider?,
    private val actionHandler: (ComponentAction) -> Unit,
) : ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData) {
        val linkItem = findFirstItem(componentData)
        val resolvedLink = linkItem ?: defaultLink
        // spanStart takes the found link's index only when a link behavior exists and it has an
        // index; otherwise it is Int.MAX_VALUE. For example, a link with index 5 gives 5, and no
        // link gives Int.MAX_VALUE.
        val spanStart = if (resolvedLink.hasIndex() && linkItem != null) resolvedLink.index() else Int.MAX_VALUE

        // The cast requires detail to be ContentBlock.Block.Body; any other type throws
        // ClassCastException during composition.
        val tags = (componentData.detail as ContentBlock.Block.Body).tags
        // remember keyed on tags rebuilds the immutable list only when tags changes, so
        // recomposition reuses the same instance.
        val styleIndex = remember(tags) {
            tags.toImmutableList()
        }
        // The links are wrapped the same way, so linkGroup stays the same instance until textLinks
        // returns a different value.
        val links = textLinks(componentData)
        val linkGroup = remember(links) {
            links.toImmutableList()
        }

        // Provided style first, otherwise the theme's body style with its alignment applied
        val rawStyle = textStyleProvider
            ?.getStyle(styleIndex, "BODY_COMPONENT_CONTEXT")
            ?.let { textStyleHolder ->
                textStyleHolder.textStyle
            }
            ?: AppTheme.typography.body.paragraph
                .let { legacyStyle ->
                    legacyStyle.textAlign
                        ?.let { alignment -> legacyStyle.textStyle.merge(TextStyle(textAlign = alignment)) }
                        ?: legacyStyle.textStyle
                }

        // The color is looked up with the same style tags and context string as the text style,
        // falling back to the theme's primary text color.
        val primaryTextColor = colorProvider
            ?.getColor(styleIndex, "BODY_COMPONENT_CONTEXT")
            ?: AppTheme.colors.text.primary

        // A null body text becomes an empty string, so CardText always gets a non-null value.
        val cardText = CardText(
            text = (componentData.detail as ContentBlock.Block.Body).text ?: "",
            spanStart = spanStart,
            contentColor = primaryTextColor,
            textLinkColor = AppTheme.colors.text.link,
            linkGroup = linkGroup,
        )

        // Each tapped link string is parsed with Uri.parse and sent with this same componentData,
        // so the handler can tell which component was tapped.
        TextRenderer(
            text = cardText,
            modifier = Modifier
                .fillMaxWidth()
                .testTag("body"),
            textStyle = rawStyle,
        ) { clickedUrl ->
            actionHandler(
                ComponentAction(
                    uri = Uri.parse(clickedUrl),
                    componentData = componentData,
                ),
            )
        }
    }

    /**
     * Returns the first behavior that is a link, or null when there is none; the same Body cast
     * precondition applies.
     */
    fun findFirstItem(componentData: ComponentData): link? =
        (componentData.detail as ContentBlock.Block.Body).behaviors.firstOrNull { item ->
            item is link
        } as? link
}
