package velmedex.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import app.abc.theme.AbcHeadlineListUnifiedStyle
import app.cards2.ContentBlock
import app.ui.modules.AppTheme
import ui.StyledText
import util.layoutDefaults

/**
 * This is the headline header component which is used in HeadlineList module.
 *
 * @param header - The header  content that has to be displayed
 * @param headerStyle - The style properties of header text and its container
 */
@Composable
fun HeadLineListHeader(header: String, headerStyle: AbcHeadlineListUnifiedStyle = AppTheme.styles.headlineList) {
    // Modifier order matters: the outer padding comes before clip so it stays outside the shape,
    // clip comes before background so the fill takes the shape, and the inner padding comes last
    // so the text is inset within the coloured area.
    Box(
        modifier = layoutDefaults(Modifier.padding(headerStyle.externalPadding))
            .clip(headerStyle.headlineShape)
            .background(AppTheme.colors.headlineList.backgroundColor)
            .padding(headerStyle.padding),
        contentAlignment = Alignment.TopStart
    ) {
        StyledText(
            modifier = Modifier.fillMaxWidth().testTag("HEADLINE_LIST_HEADER"),
            style = headerStyle.header,
            color = AppTheme.colors.headlineList.textColor,
            text = header
        )
    }
}

/**
 * True when the block's tags contain the "style:headlineList" marker; the match is case-sensitive.
 */
val ContentBlock.Block.ArticleBlock.isHeadLineListStyle: Boolean
    get() = tags.contains("style:headlineList")
