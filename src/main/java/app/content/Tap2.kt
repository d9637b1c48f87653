package app.content

/**
 * Both action and title may be null.
 */
data class Tap2(
    val action: String?,
    val title: String?
)
