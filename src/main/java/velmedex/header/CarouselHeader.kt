package velmedex.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import app.cards2.ContentBlock.Block.ArticleBlock
import app.content.GroupCardSection2
import app.ui.components.StateBadgeView
import app.ui.modules.AppTheme
import util.layoutDefaults

/** The header of a carousel module: its title, in the group section header's style. */
object CarouselHeader {

    @Composable
    fun carouselHeader(header: GroupCardSection2) = sectionTitle(header.primaryText, "carouselHeader")

    /** True when the block's tags contain the "style:carousel" marker. */
    fun isCarouselStyle(block: ArticleBlock): Boolean = block.tags.contains("style:carousel")
}

/** A section header's [text] as a heading, in the group section header's style and colour. */
@Composable
internal fun sectionTitle(text: String?, testTag: String) {
    val style = AppTheme.styles.header
    StateBadgeView(
        modifier = layoutDefaults(Modifier)
            .padding(start = style.horizontalPadding, end = style.horizontalPadding, bottom = style.bottomPadding)
            .semantics { heading() }
            .testTag(testTag),
        text = text,
        style = style.primaryText,
        color = AppTheme.colorScheme.header.primaryTextColor,
    )
}
