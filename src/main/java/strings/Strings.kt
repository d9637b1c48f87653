package strings

/** [value], or null when it is null, empty or only whitespace. */
fun nullIfBlank(value: String?): String? = value?.takeUnless { it.isBlank() }
