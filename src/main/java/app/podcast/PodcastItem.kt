package app.podcast

import app.playback.DataSource

/** A podcast's episode as the media service is asked for it: by the episode's slug, of the podcast [podcastId] of the brand. */
data class PodcastItem(
    val slug: String,
    val type: String,
    val podcastId: String,
    val brandName: String,
) : DataSource {
    override val kind: String get() = type
    override val contentId: String get() = slug
    override val sourceId: String get() = podcastId.ifEmpty { slug }
    override val parameters: Map<String, String> get() = mapOf("brand" to brandName, "podcast" to podcastId)
}
