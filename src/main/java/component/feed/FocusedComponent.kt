package component.feed

import app.cards2.ComponentData

/**
 * The component the feed scrolls to when it is shown, if one was asked for.
 */
sealed class FocusedComponent {
    data object None : FocusedComponent()

    data class Focused(val component: ComponentData) : FocusedComponent()
}
