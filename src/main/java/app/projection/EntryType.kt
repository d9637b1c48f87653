package app.projection

/**
 * The kind of entry in the recent projections list, by the server's entryType string in [value].
 */
enum class EntryType(val value: String) {
    PROJECTED("projected"),
}
