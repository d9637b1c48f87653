package errorevents

import app.reporting.EventData

/**
 * Posted on the courier for an error the app got over (such as failing to show the error dialog);
 * the error reporters record it as non-fatal.
 */
data class NonFatalExceptionEvent(
    override val message: String,
    override val throwable: Throwable,
) : EventData
