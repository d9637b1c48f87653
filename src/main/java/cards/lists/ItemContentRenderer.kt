/*
 * Draws an article block in composition, handing it a callback that takes action payloads.
 */
package cards.lists

import androidx.compose.runtime.Composable

import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock

interface ItemContentRenderer {

    @Composable
    fun render(nodeComponentDetail: ContentBlock.Block.ArticleBlock, actionHandler: (ActionPayload) -> Unit)
}
