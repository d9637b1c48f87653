package cards.lists

import androidx.compose.runtime.Composable
import listitems.ChildComponent
import listitems.ChildComponent.ComposableChild
import listitems.ChildComponent.DataChild

object ListComponentRenderers {
    /**
     * The index is taken but not passed on to renderers.
     */
    val componentRenderer: @Composable (index: Int, child: ChildComponent) -> Unit =
        { index, child -> renderComponent(index = index, child = child) }

    /**
     * As an expression, this when must cover every ChildComponent subtype.
     */
    @Composable
    private fun renderComponent(index: Int, child: ChildComponent) =
        when (child) {
            is ComposableChild -> child.renderer.Render(child.data)
            is DataChild -> child.renderer.Render(child.data, child.configuration)
        }
}
