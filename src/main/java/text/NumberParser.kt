package text

/** Reads numbers from texts. */
object NumberParser {
    /** The whole number [text] spells out, or null when it is not one. */
    @JvmStatic
    fun parseIntOrNull(text: String?): Int? = text?.toIntOrNull()
}
