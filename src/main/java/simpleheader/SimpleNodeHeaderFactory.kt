package simpleheader

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock.Block.ArticleBlock
import cards.lists.ItemContentRenderer

/** The plain node header: the default header of a node that has one, nothing otherwise. */
class SimpleNodeHeaderFactory(private val nodeHeaderFactory: ItemContentRenderer) : ItemContentRenderer {

    @Composable
    override fun render(nodeComponentDetail: ArticleBlock, actionHandler: (ActionPayload) -> Unit) {
        if (nodeComponentDetail.header != null) nodeHeaderFactory.render(nodeComponentDetail, actionHandler)
    }
}
