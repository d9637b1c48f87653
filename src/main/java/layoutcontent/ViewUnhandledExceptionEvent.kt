package layoutcontent

import app.reporting.EventData

/**
 * An exception that escaped a screen's view ([className]) or one of its intent sources.
 */
data class ViewUnhandledExceptionEvent(
    val className: String,
    override val throwable: Throwable,
) : EventData {
    override val message: String
        get() = "Unhandled exception in View: $className"
}
