package errors

import app.reporting.EventData

/** Posted on the courier for an error that is only to be logged, with what went wrong. */
data class LoggedError(
    override val message: String,
    override val throwable: Throwable,
) : EventData
