/*
 * Lays out children as a list of listType; content takes an index and a component, while spacing,
 * header and onEvent are nullable.
 */
package cards.lists

import androidx.compose.runtime.Composable
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import prism.ListType

interface ScaffoldRenderer {

    @Composable
    fun render(
        children: ChildrenSlot<ComponentData>,
        listType: ListType,
        spacing: Float?,
        onEvent: ((index: Int) -> Unit)?,
        count: Int,
        header: (@Composable (scroller: ListScroller) -> Unit)?,
        content: @Composable (Int, ComponentData) -> Unit,
    )
}
