/*
 * Carries a header, a badge caption and a date field for a content block.
 */
package app.projection

import app.cards2.ContentBlock
import app.content.Caption
import app.content.DateField
import app.content.Header2
import app.content.Updates2

/**
 * Data class equality compares all seven constructor fields, including tags and context.
 */
data class ElectionHeaderComponent(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null,
    val header: Header2?,
    val badge: Caption?,
    val date: DateField?
) : ContentBlock.Block.Placeholder2()
