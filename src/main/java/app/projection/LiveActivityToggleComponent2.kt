/*
 * Holds a content block that pairs a title and a liveActivity string with its Content2 payload.
 */
package app.projection

import app.cards2.ContentBlock
import app.cards2.Contextual
import app.content.Content2
import app.content.Updates2

/**
 * Only id, title, liveActivity and content have no defaults, so every caller must supply them.
 */
data class LiveActivityToggleComponent2(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, Any> = emptyMap(),
    override val updates: Updates2? = null,
    val title: String,
    val liveActivity: String,
    override val content: Content2,
) : ContentBlock.Block.Placeholder2(), Contextual
