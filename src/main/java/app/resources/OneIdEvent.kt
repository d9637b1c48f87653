package app.resources

/** A OneID interaction ([action], e.g. "login" or "log out") for analytics, with its outcome. */
data class OneIdEvent(val action: String, val success: Boolean)
