package lists

import adapters.ComponentListAdapter
import adapters.ListItem
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import components.ComponentEntry

/**
 * The list items of [components] that [catalog] can draw, in order; a component that it can't
 * draw is left out. An item already in [adapter] with the same data is kept as it is.
 */
fun createItems(
    components: List<ComponentData>,
    adapter: ComponentListAdapter,
    catalog: ComponentCatalog,
): List<ListItem> {
    val current = adapter.currentList.associateBy { it.component.data }
    return components.mapNotNull { data ->
        current[data] ?: catalog.componentFor(data)?.let { ListItem(ComponentEntry(data, it)) }
    }
}
