/*
 * Renders a segmented control block as a stack of components built by the style provider, and
 * draws nothing when the block has no actions.
 */
package cards.compose.ui

import androidx.compose.runtime.Composable
import binding.ComponentBinding.ComponentBinder2
import app.cards2.ComponentAction
import app.cards2.ComponentData
import app.cards2.ContentBlock
import style.DefaultStyleProvider
import style.StyleProvider
import ui.practical.stack.RenderStackComponents

class SegmentedControlComponentBinder(
    private val styleProvider: StyleProvider = DefaultStyleProvider(),
    private val actionHandler: (ComponentAction) -> Unit
) : ComponentBinder2 {

    @Composable
    override fun bind(componentData: ComponentData) {
        val segmentedControl = componentData.block<ContentBlock.Block.SegmentedControl>()
        // Only whether actions is empty is checked here. styleProvider.styles receives the whole
        // componentData and the action handler.
        if (segmentedControl.actions.isNotEmpty()) {
            RenderStackComponents(
                stackContent = styleProvider.styles(componentData, actionHandler)
            )
        }
    }
}
