package app.source

/**
 * Where a section of a layout gets its components: a feed fetched from [Feed.url], the user's
 * downloads, or components that came inline with the layout.
 */
sealed class ComponentSource {

    data class Feed(val url: String) : ComponentSource()

    object Downloads : ComponentSource()

    data class Components(val components: List<Any>) : ComponentSource()
}
