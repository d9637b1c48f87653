package app.playback3

import app.playback.DataSource

/** The media a player asks the media service for: a video (by its id) of the brand's schedule, with the sources it may play from. */
data class ScheduleItem(
    override val contentId: String,
    val metadataId: String,
    val brandName: String,
    val os: String,
    val sources: List<String>,
) : DataSource {
    override val kind: String get() = "video"
    override val sourceId: String get() = metadataId.ifEmpty { contentId }
    override val parameters: Map<String, String>
        get() = mapOf("brand" to brandName, "os" to os, "sources" to sources.joinToString(","))
}

fun createMetadata(id: String, metadataId: String, brandName: String, os: String, sources: List<String>): ScheduleItem =
    ScheduleItem(id, metadataId, brandName, os, sources)

/** The sources a stream may come from: the streamed ones, and the downloaded copy only when [online] is false. */
fun sourcesFor(online: Boolean): List<String> = if (online) listOf("stream") else listOf("stream", "download")
