package cards.compose.ui

import binding.ChildComponent
import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.Stack2
import app.immutable.ChildrenSlot
import binding.ComponentBinding.ComponentBinder
import ui.practical.stack.RenderStackComponents

class StackComponentBinder : ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // The cast throws unless the block is a Stack2; the children slot is passed on
        // unchanged.
        RenderStackComponents(
            stackContent = (componentData.block as Stack2).stack,
            children = children
        )
    }
}
