package views

import app.reporting.EventData

/**
 * Posted on the courier when a screen's view fails while handling its intents; the view's
 * counterpart of app.mvi.ViewModelUnhandledExceptionEvent.
 */
data class ViewEvent(
    val className: String,
    override val throwable: Throwable,
) : EventData {
    /**
     * Only the class name is included; the error details stay in throwable.
     */
    override val message: String
        get() = "Unhandled exception in View: $className"
}
