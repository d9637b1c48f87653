package app.news.detail

import android.net.Uri
import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.ActionItem
import app.content.AspectRatio
import app.content.Content2
import app.content.Image2
import app.content.MetadataTag2
import app.content.Updates2
import mapping.CardAction

/**
 * A live blog in a feed: its [title], [lead] and latest [entries], a live badge when [isLive], and
 * the blog it opens ([content], replaced by the loaded blog when it updates).
 */
data class BlogComponentDetail(
    override val id: String,
    val title: String?,
    val entries: List<Entry>,
    val lead: String?,
    val isLive: Boolean,
    val action: CardAction?,
    val tapAction: Uri?,
    val inlineAction: ActionItem?,
    override val content: Content2,
    override val tags: List<String> = emptyList(),
    val image: Image2? = null,
    val mediaRatio: AspectRatio? = null,
    override val updates: Updates2? = null,
    val affiliateDisclosure: String? = null,
    val stats: List<String> = emptyList(),
    val relevantTags: List<MetadataTag2> = emptyList(),
) : ContentBlock.Block.Placeholder2(), Contextual {

    /**
     * One blog post: its [headline], when it was posted ([date], and [dateWithTimeZone] with the
     * zone), whether that date is known ([hasDate]), and where it leads ([tapAction]).
     */
    data class Entry(
        val headline: String?,
        val date: String,
        val dateWithTimeZone: String,
        val hasDate: Boolean,
        val isHighlighted: Boolean,
        val tapAction: Uri?,
    )
}
