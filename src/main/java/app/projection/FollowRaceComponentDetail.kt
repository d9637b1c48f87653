/*
 * Describes a race detail block with a header, a column list, an optional interest tag and content
 * that is also exposed through Contextual.
 */
package app.projection

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.Content2
import app.content.Header2
import app.content.InterestTag
import app.content.TextItem
import app.content.Updates2

/**
 * Unlike the other blocks here, electionHeader, columns and content are non-null, though single
 * column entries may be null.
 */
data class FollowRaceComponentDetail(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null,
    val electionHeader: Header2,
    val columns: List<TextItem?>,
    val interestTag: InterestTag?,
    override val content: Content2,
) : ContentBlock.Block.Placeholder2(), Contextual
