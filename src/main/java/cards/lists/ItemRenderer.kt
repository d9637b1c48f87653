/*
 * Same render signature as ItemContentRenderer: an article block plus an action-payload handler.
 */
package cards.lists

import androidx.compose.runtime.Composable

import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock

interface ItemRenderer {

    @Composable
    fun render(nodeComponentDetail: ContentBlock.Block.ArticleBlock, actionHandler: (ActionPayload) -> Unit)
}
