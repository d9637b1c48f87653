package cards

import app.cards2.ComponentData

/**
 * What identifies a component across loads of its feed, so that a live update replaces the
 * component it was sent for: the id of the component's block.
 */
fun ComponentData.componentKey(): String = block.id
