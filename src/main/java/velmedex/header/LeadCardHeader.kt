/*
 * Renders a section's primary text as a lead card header, with its style and color taken from the
 * theme, and offers a tag check for article blocks that ask for this style.
 */
package velmedex.header

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ContentBlock
import app.content.GroupCardSection2
import app.ui.modules.AppTheme
import ui.StyledText
import util.layoutDefaults

/**
 * Renders the lead card header.
 */
@Composable
fun LeadCardHeader(header: GroupCardSection2) {
    val headerStyle = AppTheme.styles.leadCard
    StyledText(
        modifier = layoutDefaults(Modifier)
            .padding(headerStyle.padding)
            .testTag("leadCardHeader"),
        style = headerStyle.header,
        color = AppTheme.colors.leadCard.headerTextColor,
        text = header.primaryText
    )
}

/**
 * True only when the block's tags hold the exact string "style:leadCard"; any other tag leaves it
 * false.
 */
val ContentBlock.Block.ArticleBlock.isLeadCardStyle: Boolean
    get() = tags.contains("style:leadCard")
