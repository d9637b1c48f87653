/*
 * Holds a list of recent projections and a not-yet-projected section, both of which may be null;
 * tags, context and updates fall back to defaults.
 */
package app.projection

import app.cards2.ContentBlock
import app.content.Updates2

data class RecentProjectionComponent2(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, Any> = emptyMap(),
    override val updates: Updates2? = null,
    val recentProjections: List<Projection2>?,
    val notYetProjected: NotYetProjected2?
) : ContentBlock.Block.Placeholder2()
