package app.content

/**
 * Both action and title may be null.
 */
data class Tap2(
    val action: String?,
    val title: String?
) {
    /** The address the tap opens ([action]). */
    val url: String? get() = action
}
