package errors

import app.reporting.EventData

/** Posted on the courier when an answer came back that could not be used (an error status, a bad body). */
data class ResponseError(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
