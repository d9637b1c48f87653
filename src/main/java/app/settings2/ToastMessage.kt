package app.settings2

/**
 * A short message the settings page shows once, until the view reports it displayed.
 */
data class ToastMessage(val message: String)
