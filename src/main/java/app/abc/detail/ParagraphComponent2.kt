/*
 * Wraps one TextItem paragraph with a block's id, tags, context and updates as an immutable value,
 * with equality and hashing written by hand over all five properties.
 */
package app.abc.detail

import app.cards2.ContentBlock
import app.content.TextItem
import app.content.Updates2

/**
 * Because paragraph comes last and has no default, a caller must either pass all five arguments by
 * position or name paragraph explicitly.
 */
class ParagraphComponent2(
    override val id: String,
    override val tags: List<Any> = emptyList(),
    override val context: Map<String, Any?> = emptyMap(),
    override val updates: Updates2? = null,
    val paragraph: TextItem
) : ContentBlock.Block.Placeholder2() {

    /**
     * Returns false at the first differing property; the paragraph comparison relies on TextItem's
     * own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ParagraphComponent2) return false

        if (id != other.id) return false
        if (tags != other.tags) return false
        if (context != other.context) return false
        if (updates != other.updates) return false
        if (paragraph != other.paragraph) return false

        return true
    }

    /**
     * Counts a null updates as 0, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + tags.hashCode()
        result = 31 * result + context.hashCode()
        result = 31 * result + (updates?.hashCode() ?: 0)
        result = 31 * result + paragraph.hashCode()
        return result
    }

    override fun toString(): String {
        return "ParagraphComponent(id=$id, tags=$tags, context=$context, updates=$updates, paragraph=$paragraph)"
    }
}
