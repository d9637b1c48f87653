package search

import app.cards2.ComponentData

/** The search screen's cards, from its card map (keyed by component id). */
object CondensedCardStyles {

    fun filtered(cardMap: Map<String, ComponentData>): List<ComponentData> = cardMap.values.toList()
}
