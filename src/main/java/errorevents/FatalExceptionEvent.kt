package errorevents

import app.reporting.EventData

/**
 * Posted on the courier when an error has ended a screen's MVI cycle (see app.di4.MviModule): the
 * error reporters record it as fatal, with [message] naming where it happened.
 */
data class FatalExceptionEvent(
    override val message: String,
    override val throwable: Throwable,
) : EventData
