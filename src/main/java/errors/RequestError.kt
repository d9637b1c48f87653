package errors

import app.reporting.EventData

/** Posted on the courier when a request could not be made or got no answer. */
data class RequestError(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
