package errors

import app.reporting.EventData

/** Posted on the courier when one of the app's services fails. */
data class ServiceError(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
