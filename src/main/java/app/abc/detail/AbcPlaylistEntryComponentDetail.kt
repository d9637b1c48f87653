package app.abc.detail

import android.net.Uri
import app.cards2.ContentBlock
import app.content.AspectRatio
import app.content.Content2
import app.content.DurationBadge
import app.content.Image2
import app.content.Updates2

/**
 * Model for the Playlist Entry component
 * - [id] unique element ID
 * - [title] title text of video
 * - [thumbnail] thumbnail image of video
 * - [durationBadge] badge showing the duration
 * - [timestamp] time of publication
 * - [tapAction] link uri to the video
 * - [content] text content
 * - [mediaRatio] image ratio of the feed component
 * - [tags] see [ContentBlock.Block.Placeholder2.tags]
 * - [context] see [ContentBlock.Block.Placeholder2.context]
 * - [updates] see [ContentBlock.Block.Placeholder2.updates]
 */
data class AbcPlaylistEntryComponentDetail(
    override val id: String,
    val title: String,
    val thumbnail: Image2?,
    val durationBadge: DurationBadge?,
    val timestamp: String,
    val tapAction: Uri,
    val content: Content2,
    val mediaRatio: AspectRatio.Crop?,
    override val tags: List<*>,
    override val context: Map<*, *> = emptyMap<Any, Any>(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2() {

    /**
     * Overrides id2 from Placeholder2 by returning id, so the two always match, also after copy(id
     * = ...). Declared in the body, it stays out of the generated equals, hashCode and toString;
     * id already covers it.
     */
    override val id2: String
        get() = id
}
