package appevents

import app.reporting.EventData

/** Posted on the courier when the app fails while starting up (before its first screen). */
data class AppLaunchEvent(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData

/** Posted on the courier when a screen fails to show. */
data class ScreenEvent(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData

/** Posted on the courier when the user's session (sign-in state, its refresh) fails. */
data class SessionEvent(
    override val throwable: Throwable,
    override val message: String? = throwable.message,
) : EventData
