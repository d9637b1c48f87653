package cards.lists

import androidx.compose.runtime.Composable
import app.immutable.ChildrenSlot
import prism.PrismContentConfiguration

/**
 * Draws a component's children as an inner list, laid out as its content configuration says.
 */
interface ListSectionRenderer {

    /**
     * listItemWrappers are the owning component's tags. Each child is drawn by componentRenderer
     * with its index.
     */
    @Composable
    fun <T> render(
        children: ChildrenSlot<T>,
        prismContentConfiguration: PrismContentConfiguration,
        listItemWrappers: List<String>,
        componentRenderer: @Composable (Int, T) -> Unit,
    )
}
