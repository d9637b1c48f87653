package consent

import app.reporting.EventData

/** Posted on the courier when reading or storing the user's consent fails. */
data class ConsentValue(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
