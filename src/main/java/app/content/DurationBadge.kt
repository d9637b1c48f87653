package app.content

/**
 * A badge that shows a media item's running time; its title is the formatted duration.
 */
data class DurationBadge(val duration: String) : Titled {
    override val title: String get() = duration
}
