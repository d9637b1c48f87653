package app.dialog

/**
 * What a settings dialog shows: its [title] and [message].
 */
data class DialogInformation(
    val title: String,
    val message: String?,
)
