package app.personalization

import app.cards2.ComponentData

/**
 * Whether the full content of a component is fetched before the component is shown.
 */
fun interface FetchContentPredicate {
    fun accept(data: ComponentData): Boolean
}
