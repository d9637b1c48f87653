package detail

import app.cards2.ContentBlock
import app.content.Updates2

/**
 * A badge line in a feed ("Breaking News", "Live", "Pinned"): its [text], drawn in [style] (from the
 * component's first "style:" tag).
 */
data class BadgeComponentDetail(
    override val id: String,
    val text: String?,
    val style: Style,
    override val tags: List<String> = emptyList(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2() {

    enum class Style { BREAKING_NEWS, LIVE, PINNED, UNKNOWN }
}
