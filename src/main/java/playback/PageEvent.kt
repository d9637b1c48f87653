package playback

/**
 * A media page event posted for analytics; [name] is its upper-case name ("VIDEO_START" ...),
 * which analytics.media.pageViewHandler sends as the event detail.
 */
class PageEvent(private val name: String) {
    fun name(): String = name
}
