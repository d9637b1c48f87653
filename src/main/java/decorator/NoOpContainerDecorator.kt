package decorator

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import cards.lists.LayoutRenderer

/**
 * Decorator that passes the component and its index straight to the content.
 */
class NoOpContainerDecorator : LayoutRenderer {

    @Composable
    override fun Decorate(
        component: ComponentData,
        index: Int,
        maxWidthPx: Int,
        content: @Composable (Int, ComponentData) -> Unit
    ) {
        // maxWidthPx is not used; the content receives the same index and component, so nothing is
        // wrapped or resized.
        content(index, component)
    }
}
