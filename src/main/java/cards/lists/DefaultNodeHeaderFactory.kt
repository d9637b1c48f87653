package cards.lists

import androidx.compose.runtime.Composable
import headers.nodeHeaderContent
import images.ImageResourceIdProvider
import nodes.NodeComponent

/**
 * Renders only the header of an article block, passing the image provider and action handler
 * through unchanged.
 */
class DefaultNodeHeaderFactory(private val imageResourceIdProvider: ImageResourceIdProvider): ItemContentRenderer {

    // Draws the node's header; nothing is shown when the node has none.
    @Composable
    override fun Create(nodeComponentDetail: NodeComponent.Detail.ArticleBlockDetail, actionHandler: CardActionHandler) {
        nodeComponentDetail.header?.let {
            nodeHeaderContent(it, imageResourceIdProvider, actionHandler)
        }
    }
}
