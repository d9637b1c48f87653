package app.service

/**
 * A filter the server offers on a list: its display [name] and the [value] sent back to apply it.
 */
data class FilterPair(
    val name: String,
    val value: String,
)
