package component.feed

import overflowmenu.OverflowMenuItem

/**
 * The overflow menu of the feed: closed, open for the component [ForComponent.componentId], or
 * open for a component with the menu's [WithItems.items].
 */
sealed class OverflowMenuState {
    data object None : OverflowMenuState()

    data class ForComponent(val componentId: String) : OverflowMenuState()

    data class WithItems(val componentId: String, val items: List<OverflowMenuItem>) : OverflowMenuState()
}
