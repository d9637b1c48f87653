/*
 * Wraps a condensed card block in a full-width, clickable CardContainer whose body is drawn by
 * CondensedContent, and turns a tap into a ComponentAction for the injected handler.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import binding.ComponentBinding.ComponentBinder2
import app.ui.components.CardContainer
import app.cards2.ComponentAction
import app.cards2.ComponentAction.ActionPayload
import app.cards2.ComponentData
import app.cards2.ContentBlock

class CondensedInlineComponentBinder(
    private val actionHandler: (ComponentAction) -> Unit
) : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        // The click lambda captures this block, so a tap reports the block's primaryText as the
        // title and its tapAction as the uri, together with the original componentData.
        val block = componentData.block<ContentBlock.Card2.CondensedCard>()
        CardContainer(
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                actionHandler(
                    ComponentAction(ActionPayload(title = block.primaryText, uri = block.tapAction), componentData)
                )
            },
            content = { CondensedContent(componentData) }
        )
    }
}
