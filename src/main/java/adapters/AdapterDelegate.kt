package adapters

import app.core2.PinwheelDelegate

/** The card delegates of a list, looked up by their class. */
interface AdapterDelegate {
    /** The delegate of class [type], or null when the list has none. */
    fun delegateFor(type: Class<*>): PinwheelDelegate?
}
