package action

import app.cards2.ComponentAction

/**
 * Carries out the actions of a screen's action row.
 */
fun interface ActionDispatcher {
    fun dispatch(action: ComponentAction)
}
