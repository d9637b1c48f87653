package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ContentBlock
import cards.compose.ui.NodeComponentBinder

/**
 * Default implementation for node footers
 */
internal class DefaultNodeFooterFactory : ItemRenderer {

  @Composable
  override fun Create(
      nodeComponentDetail: ContentBlock.Block.ArticleBlock,
      actionHandler: (Any) -> Unit
  ) {
    // Renders the article footer through NodeComponentBinder and passes footer actions straight to
    // actionHandler.
    NodeComponentBinder.NodeFooterContent(
        detail = nodeComponentDetail,
        actionHandler = actionHandler
    )
  }
}
