package app.content

/**
 * A button: its [title], the [accessibilityTitle] read out for it, and the link a tap opens
 * ([action]).
 */
data class ButtonModel(
    val accessibilityTitle: String?,
    val title: String?,
    val action: Tap2,
)
