package app.content

/**
 * The page a feature belongs to, as analytics reports it.
 */
sealed class PageKey {
    data class Name(val name: String) : PageKey()
}
