package details

import app.cards2.ContentBlock
import app.content.Updates2

/** A banner across the feed: a title and an optional line under it. */
data class BannerComponentDetail(
    override val id: String,
    val title: String,
    val subtitle: String? = null,
    override val tags: List<String> = emptyList(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2()
