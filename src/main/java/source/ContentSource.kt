package source

/**
 * Where shared content comes from, as analytics name it: a content class (named by its content
 * type) or a name given as is.
 */
sealed class ContentSource {
    data class ClassSource(val id: Class<*>) : ContentSource()
    data class NameSource(val id: String) : ContentSource()
}
