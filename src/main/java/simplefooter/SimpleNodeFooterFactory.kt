package simplefooter

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock.Block.ArticleBlock
import cards.lists.ItemRenderer
import images.ImageResourceIdProvider

/** The plain node footer: the default footer of a node that has one, nothing otherwise. */
class SimpleNodeFooterFactory(
    private val nodeFooterFactory: ItemRenderer,
    private val imageResourceIdProvider: ImageResourceIdProvider,
) : ItemRenderer {

    @Composable
    override fun render(nodeComponentDetail: ArticleBlock, actionHandler: (ActionPayload) -> Unit) {
        if (nodeComponentDetail.footer != null) nodeFooterFactory.render(nodeComponentDetail, actionHandler)
    }
}
