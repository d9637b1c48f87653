package app.format

/** How analytics attribute values are written: trimmed, in lower case. */
object AnalyticsValues {

    /** [value] as an attribute; an absent value is sent empty. */
    fun formatValue(value: String?): String = value?.trim()?.lowercase().orEmpty()

    /** A search term as an attribute, with its inner runs of white space made single spaces. */
    fun formatSearchTerm(term: String): String = formatValue(term).replace(Regex("\\s+"), " ")
}
