/*
 * Holds a video's fields and turns them into a MediaItem2 for display. toMediaItem calls
 * buildSubtitle, which calls formatDate, to fill the metadata's tags text, and calls findCategory
 * to fill pageName. Its other fields are copied across unchanged. Nothing is cached, so each call
 * formats the date again.
 */
package app.media

import app.content.ContentMetering2
import app.content.Identifiable
import app.content.Image2
import app.content.Logo2
import app.content.Metadata2
import app.dates.DateFormatOption
import app.dates.DateFormatter
import java.text.ParseException

data class VideoItem(
    override val id: String,
    val title: String?,
    val subtitle: String?,
    val duration: String?,
    val metadata: Metadata2?,
    val thumbnail: Image2?,
    val metering: ContentMetering2?,
    val streamType: String?,
    val logo: Logo2?,
    val aspectRatio: String?,
    val playbackId: String?,
) : Identifiable {

    companion object

    fun formatDate(): String =
        try {
            // A missing date is passed on as an empty string; only a ParseException is turned into
            // "", and other exceptions propagate.
            DateFormatter.format(
                DateFormatOption.UTC,
                DateFormatOption.SHORT_MONTH_DAY_YEAR,
                metadata?.date ?: "",
                false,
            )
        } catch (ex: ParseException) {
            ""
        }

    fun buildSubtitle(): String {
        val formattedDate = formatDate()
        return when {
            // Both present joins them with a bullet, e.g. duration "3:20" gives "3:20 • " followed
            // by the date.
            !duration.isNullOrBlank() && !formattedDate.isNullOrBlank() ->
                "${duration ?: ""} • $formattedDate"
            // A date that is blank or failed to parse leaves the duration alone, e.g. "3:20".
            !duration.isNullOrBlank() && formattedDate.isNullOrBlank() -> duration
            // With no duration the result is the date text, which may itself be "".
            duration.isNullOrBlank() -> formattedDate
            else -> ""
        }
    }

    fun findCategory(): String? {
        // Returns the value of the first tag named "category", or null when there is no metadata,
        // no tags or no such tag.
        return metadata?.tags?.find { it.name == "category" }?.value
    }

    /**
     * The built subtitle line goes into the tags field, and the category becomes pageName.
     */
    fun toMediaItem(): MediaItem2 {
        return MediaItem2(
            id = id,
            metadata =
                MediaMetadata(
                    title = title,
                    subtitle = subtitle,
                    tags = buildSubtitle(),
                    metering = metering,
                    canonicalUrl = this.metadata?.canonicalUrl,
                ),
            thumbnail = thumbnail,
            pageName = findCategory(),
            streamType = streamType,
            logo = logo,
        )
    }
}
