package focus

import display.FocusState2
import display.toPair

/** Filters for an analytics event's params by how its content is shown. */
object FocusFilter {

    /**
     * Keeps every param but a display mode ("display_mode") other than [state]'s, so that an event
     * sent for content shown in [state] never reports another mode.
     */
    fun forState(state: FocusState2): (Pair<String, Any?>) -> Boolean {
        val (key, value) = state.toPair()
        return { (name, param) -> name != key || param == value }
    }

    /** The display mode attribute of content shown in [state]. */
    fun create(state: FocusState2): Pair<String, String> = state.toPair()
}
