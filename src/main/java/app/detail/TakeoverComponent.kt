package app.detail

import app.cards2.ContentBlock

/**
 * The lead of a takeover: drawn above the article block that follows it, both bundled into one
 * block tagged "style:takeoverParent".
 */
data class TakeoverComponent(
    override val id: String,
    override val tags: List<String> = emptyList(),
) : ContentBlock.Block.Placeholder2()
