package app.factory

import adapters.ComponentListAdapter
import adapters.ListItem
import app.cards2.ComponentCatalog
import app.cards2.ComponentData
import components.ComponentEntry

/** The card diffing of a group's inner list, under the name the group cards read it by. */
typealias PinwheelDiffCallback = lists.ComponentDiffCallback

/** Turns a group's components into the items of its inner list. */
object ComponentListMapper {

    /**
     * The items of [components] that [componentCatalog] can draw, each made by [mapItem] from the
     * component and its catalog entry; an item already in [interactor] with the same data is kept
     * as it is, and a component that nothing draws is left out.
     */
    fun mapComponents(
        components: List<ComponentData>,
        interactor: ComponentListAdapter,
        componentCatalog: ComponentCatalog,
        mapItem: (ComponentEntry) -> ListItem?,
    ): List<ListItem> {
        val current = interactor.currentList.associateBy { it.component.data }
        return components.mapNotNull { data ->
            current[data] ?: componentCatalog.componentFor(data)?.let { mapItem(ComponentEntry(data, it)) }
        }
    }
}
