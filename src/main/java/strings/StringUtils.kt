package strings

/** Checks on texts that may be null. */
object StringUtils {
    /** True when [text] is null, empty or only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()
}
