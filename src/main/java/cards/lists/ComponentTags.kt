package cards.lists

import app.cards2.ComponentData

/** Reads the layout tags of a feed component. */
object ComponentTags {

    /** The component's first "style:" tag, or null when it has none. */
    fun styleTag(component: ComponentData): String? =
        component.block.tags.filterIsInstance<String>().firstOrNull { it.startsWith("style:") }

    /** Whether the component may follow a takeover lead (it is tagged "style:takeover"). */
    fun supportsTakeover(component: ComponentData): Boolean = component.block.tags.contains("style:takeover")
}
