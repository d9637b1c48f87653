package unifiedfooter

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock.Block.ArticleBlock
import cards.lists.ItemRenderer
import colorscheme.ColorSchemeOverride
import helpers.StringHelper

/**
 * The unified node footer: the footer's first action as a line of text in the node's text colour;
 * a tap sends its link to the action handler. Nothing shows without a title.
 */
class UnifiedNodeFooterFactory(
    private val stringHelper: StringHelper,
    private val colorScheme: ColorSchemeOverride,
) : ItemRenderer {

    @Composable
    override fun render(nodeComponentDetail: ArticleBlock, actionHandler: (ActionPayload) -> Unit) {
        val footer = nodeComponentDetail.footer ?: return
        val action = footer.actions?.items?.firstOrNull()
        val title = action?.title ?: footer.primaryText ?: return
        val link = action?.url ?: footer.actions?.tap?.action
        Text(
            text = title,
            color = colorScheme.textColor(nodeComponentDetail),
            modifier = Modifier.fillMaxWidth().testTag("unifiedNodeFooter").padding(vertical = 8.dp)
                .clickable(enabled = link != null) {
                    link?.let { actionHandler(ActionPayload(title = title, uri = Uri.parse(it))) }
                },
        )
    }
}
