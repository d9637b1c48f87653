package pinwheel

import app.core2.PinwheelDelegate

/** One card of a list: its [data] and the [delegate] that shows it (none: the card isn't shown). */
data class PinwheelDataItem(val data: Any, val delegate: PinwheelDelegate?)
