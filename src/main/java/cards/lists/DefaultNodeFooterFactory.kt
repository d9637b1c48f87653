package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ContentBlock
import cards.compose.ui.NodeFooterContent

/**
 * Default implementation for node footers
 */
internal class DefaultNodeFooterFactory : ItemRenderer {

  @Composable
  override fun render(
      nodeComponentDetail: ContentBlock.Block.ArticleBlock,
      actionHandler: (ActionPayload) -> Unit
  ) {
    // Renders the article footer and passes footer actions straight to actionHandler.
    NodeFooterContent(
        nodeComponentDetail = nodeComponentDetail,
        actionHandler = actionHandler
    )
  }
}
