/*
 * Renders a section's primary text as the related stories header, with padding and text style from
 * the theme but its color from a scheme the caller passes in, and offers a tag check for article
 * blocks that use this style.
 */
package velmedex.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import theme.AbcRelatedStoriesColorScheme
import app.cards2.ContentBlock
import app.content.GroupCardSection2
import app.ui.modules.AppTheme
import ui.StyledText
import util.layoutDefaults

/**
 * Renders the Related Stories header.
 */
@Composable
fun RelatedStoriesHeader(header: GroupCardSection2, colorSchemeOverride: AbcRelatedStoriesColorScheme) {
    val headerStyle = AppTheme.styles.relatedStories
    StyledText(
        modifier = layoutDefaults(Modifier)
            .padding(headerStyle.padding)
            .testTag("relatedStoriesHeader"),
        style = headerStyle.header,
        color = colorSchemeOverride.headerTextColor,
        text = header.primaryText
    )
}

/**
 * True only when the tags hold the exact string "style:relatedStories".
 */
val ContentBlock.Block.ArticleBlock.isRelatedStoriesStyle: Boolean
    get() = tags.contains("style:relatedStories")
