package velmedex.header

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.cards2.ComponentAction
import app.cards2.ContentBlock
import app.content.GroupCardSection2
import app.ui.modules.AppTheme
import ui.StyledText
import util.layoutDefaults

/**
 * Renders the stacked hero header. Clicking it forwards the header's action link, if any,
 * to [actionHandler].
 */
@Composable
fun StackedHeroHeader(
    header: GroupCardSection2,
    actionHandler: ((ComponentAction.ActionPayload) -> Unit)
) {
    val headerStyle = AppTheme.styles.stackedHero
    val headerText = header.primaryText

    val action = header.actions
    StyledText(
        modifier = layoutDefaults(Modifier)
            .padding(headerStyle.padding)
            .testTag("stackedHeroHeader")
            .clickable {
                // If actions, tap or action is null, a click does nothing, but the header
                // stays clickable.
                action?.tap?.action?.let {
                    // Uri.parse does not validate the string, so a malformed link is passed on as
                    // it is.
                    actionHandler(ComponentAction.ActionPayload(headerText, Uri.parse(it)))
                }
            },
        style = headerStyle.header,
        color = AppTheme.colors.stackedHero.headerTextColor,
        text = headerText,
    )
}

/**
 * True when the block's tags contain the "style:stackedHero" marker.
 */
val ContentBlock.Block.ArticleBlock.isStackedHeroStyle: Boolean
    get() = tags.contains("style:stackedHero")
