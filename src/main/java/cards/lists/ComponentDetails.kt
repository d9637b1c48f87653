package cards.lists

import app.cards2.ComponentData
import app.cards2.ContentBlock
import cards.componentKey

/** What the list decorators read of a component: its [block] and the block's layout tags. */
class ComponentDetails(val block: ContentBlock) {
    val tags: List<String> get() = block.tags.filterIsInstance<String>()
}

val ComponentData.details: ComponentDetails get() = ComponentDetails(block)

/** The block the list's padding is worked out from. */
fun ComponentData.layoutInfo(): ContentBlock = block

/** A list item's key: its block id (the index plays no part). */
fun componentKey(index: Int, component: ComponentData): Any = component.componentKey()

/** Whether the list draws the component: it isn't tagged hidden. */
fun isRenderable(component: ComponentData): Boolean = component.isDisplayed()
