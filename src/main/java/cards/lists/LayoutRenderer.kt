/*
 * Wraps a list item's content in a decoration, given its index and the list's count.
 */
package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentData

interface LayoutRenderer {

    @Composable
    fun Decorate(component: ComponentData, index: Int, count: Int, content: @Composable (Int, ComponentData) -> Unit)

    /**
     * Passes only list.size on; onClick becomes Decorate's content.
     */
    @Composable
    fun render(item: ComponentData, index: Int, list: List<ComponentData>, onClick: @Composable (Int, ComponentData) -> Unit) =
        Decorate(item, index, list.size, onClick)
}
