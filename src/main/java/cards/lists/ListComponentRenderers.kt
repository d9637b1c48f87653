/*
 * Exposes one composable lambda that renders a child by its kind: a composable child binds its
 * data alone, while a data child binds its data together with its children.
 */
package cards.lists

import androidx.compose.runtime.Composable
import binding.ChildComponent
import binding.ChildComponent.ComposableChild
import binding.ChildComponent.DataChild

object ListComponentRenderers {
    val componentRenderer: @Composable (index: Int, child: ChildComponent) -> Unit =
        { index, child -> renderComponent(index = index, child = child) }

    @Composable
    private fun renderComponent(index: Int, child: ChildComponent) =
        when (child) {
            is ComposableChild -> child.binder.bind(child.data)
            is DataChild -> child.binder.bind(child.data, child.children)
        }
}
