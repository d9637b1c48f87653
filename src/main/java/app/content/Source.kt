package app.content

/**
 * An item that a piece of content lists (a gallery's photos, an article's embedded media): a
 * [Reference] to content of class [Reference.type] with [Reference.id] that is not loaded yet, or
 * the loaded [Instance].
 */
sealed class Source {

    data class Reference(
        val type: Class<*>,
        val id: String,
    ) : Source()

    data class Instance(val instance: Any) : Source()
}
