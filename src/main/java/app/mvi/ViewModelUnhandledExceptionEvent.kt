/*
 * Reporting event for an exception left unhandled in a ViewModel, naming its class.
 */
package app.mvi

import app.reporting.EventData

data class ViewModelUnhandledExceptionEvent(
    val className: String,
    override val throwable: Throwable,
) : EventData {
    override val message: String
        get() = "Unhandled exception in ViewModel: $className"
}
