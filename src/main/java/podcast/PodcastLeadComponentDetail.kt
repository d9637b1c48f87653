/*
 * Describes the lead block of a podcast. It has an optional thumbnail, logo and two optional text
 * lines beside a required title and content. Tags, context and updates default to empty or null.
 */
package podcast

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.Titled
import app.content.Content2
import app.content.Image2
import app.content.Updates2

/**
 * Content here is a general Content2, not narrowed to a loaded podcast.
 */
data class PodcastLeadComponentDetail(
    override val id2: String,
    val thumbnail: Image2?,
    val logo: Image2?,
    val primaryText: String?,
    val secondaryText: String?,
    override val tags: List<String> = emptyList(),
    override val title: String,
    override val content: Content2,
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null
) : ContentBlock.Block.Placeholder2(), Titled, Contextual {
    /**
     * Prints id2 under the label id.
     */
    override fun toString() = "AbcPodcastLeadComponentDetail(" +
        "id=$id2, " +
        "thumbnail=$thumbnail, " +
        "logo=$logo, " +
        "primaryText=$primaryText, " +
        "secondaryText=$secondaryText, " +
        "tags=$tags, " +
        "title=$title, " +
        "content=$content, " +
        "context=$context, " +
        "updates=$updates" +
        ")"
}
