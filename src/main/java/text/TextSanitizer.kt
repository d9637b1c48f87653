package text

/**
 * Makes text that arrives from outside (a link's query, a server field) fit to show as plain
 * text: markup tags are dropped, runs of white space become one space and the ends are trimmed.
 */
object TextSanitizer {

    private val tags = Regex("<[^>]*>")
    private val whiteSpace = Regex("\\s+")

    /** The plain text of [text], or null when it is null or nothing is left of it. */
    fun sanitize(text: String?): String? =
        text?.replace(tags, "")
            ?.replace(whiteSpace, " ")
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
}
