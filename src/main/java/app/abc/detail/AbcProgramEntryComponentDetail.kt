package app.abc.detail

import app.cards2.ContentBlock
import app.content.Updates2

/**
 * Data Class representing the detail model for a program entry.
 * - [id] A unique identifier corresponding to the component.
 * - [title] The headline or main title of the content component.
 * - [badge] An optional badge.
 * - [timestamp] An optional string representing the time or date of the content.
 * - [label] An optional label.
 * - [showDivider] A flag indicating whether a divider should be displayed.
 */
internal data class AbcProgramEntryComponentDetail(
    override val id: String,
    val title: String,
    val badge: String?,
    val timestamp: String?,
    val label: String?,
    val showDivider: Boolean,
    override val tags: List<*> = emptyList<Any>(),
    override val context: Map<*, *> = emptyMap<Any, Any>(),
    override val updates: Updates2? = null,
) : ContentBlock.Block.Placeholder2() {

    /**
     * id2 returns id on every read, so it can never differ from id, and changing id through copy
     * changes id2 as well.
     */
    override val id2: String
        get() = id
}
