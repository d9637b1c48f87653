/*
 * Renders an article block's header as a list item renderer, handing its image resource provider
 * and the caller's action handler to NodeHeaderContent.
 */
package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock.Block.ArticleBlock
import cards.compose.ui.NodeHeaderContent
import images.ImageResourceIdProvider

class DefaultNodeHeaderFactory(private val imageResourceIdProvider: ImageResourceIdProvider): ItemContentRenderer {

    // Draws the node's header; nothing is shown when the node has none.
    @Composable
    override fun render(nodeComponentDetail: ArticleBlock, actionHandler: (ActionPayload) -> Unit) {
        nodeComponentDetail.header?.let {
            // The action handler is forwarded unchanged, so header actions reach the list's own
            // handler.
            NodeHeaderContent(it, imageResourceIdProvider, actionHandler)
        }
    }
}
