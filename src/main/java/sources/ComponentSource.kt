package sources

/**
 * What a piece of a feed's displayed content comes from: a text, an image, or nothing at all.
 * Only a text that is blank and [Empty] leave nothing to show.
 */
sealed class ComponentSource {
    data class Text(val text: String) : ComponentSource()
    data object Image : ComponentSource()
    data object Empty : ComponentSource()
}
