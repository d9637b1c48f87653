/*
 * Describes a key-races block with a header, sub-headers, Race2 rows, an empty state and a footer.
 */
package app.projection

import app.cards2.ContentBlock
import app.content.Header2
import app.content.TextItem
import app.content.Updates2

/**
 * Both the lists and their entries are nullable, so readers must handle a missing list and null
 * items separately.
 */
data class KeyRacesComponent(
    override val id: String,
    override val tags: List<String> = emptyList(),
    override val context: Map<String, String> = emptyMap(),
    override val updates: Updates2? = null,
    val header: Header2?,
    val subHeaders: List<TextItem?>?,
    val rows: List<Race2?>?,
    val emptyState: EmptyState?,
    val footer: TextItem?
) : ContentBlock.Block.Placeholder2()
