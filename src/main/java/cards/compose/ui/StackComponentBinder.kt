package cards.compose.ui

import binding.ChildComponent
import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.cards2.ContentBlock.Block.StackBlock
import app.immutable.ChildrenSlot
import binding.ComponentBinding.ComponentBinder
import ui.practical.stack.RenderStackComponents

class StackComponentBinder : ComponentBinder {

    @Composable
    override fun bind(componentData: ComponentData, children: ChildrenSlot<ChildComponent>) {
        // The cast throws unless the block is a StackBlock; the children slot is passed on
        // unchanged.
        RenderStackComponents(
            stackComponents = (componentData.block as StackBlock).components,
            children = children
        )
    }
}
