/*
 * Holds the texts, the optional inline action and the block metadata of one action card as an
 * immutable value. Equality, hashing and the string form are written by hand over all seven
 * constructor properties, so two cards built from equal values compare equal and hash alike.
 */
package app.abc.detail

import app.cards2.ContentBlock
import app.content.ActionItem
import app.content.Updates2

class ActionCardComponentDetail(
    override val id: String,
    val primaryText: String,
    val secondaryText: String,
    val inline: ActionItem?,
    override val tags: List<Any> = emptyList(),
    override val context: Map<String, Any?> = emptyMap(),
    override val updates: Updates2? = null
) : ContentBlock.Block.Placeholder2() {
    /**
     * Checks the properties in constructor order and returns false at the first mismatch; tags
     * compare as lists, so element order matters, while context compares as a map, where entry
     * order does not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionCardComponentDetail) return false

        if (id != other.id) return false
        if (primaryText != other.primaryText) return false
        if (secondaryText != other.secondaryText) return false
        if (inline != other.inline) return false
        if (tags != other.tags) return false
        if (context != other.context) return false
        if (updates != other.updates) return false

        return true
    }

    /**
     * Folds each property in with the multiplier 31 and counts a null inline or updates as 0,
     * matching equals.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + primaryText.hashCode()
        result = 31 * result + secondaryText.hashCode()
        result = 31 * result + (inline?.hashCode() ?: 0)
        result = 31 * result + tags.hashCode()
        result = 31 * result + context.hashCode()
        result = 31 * result + (updates?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionCardComponentDetail(id=$id, primaryText=$primaryText, secondaryText=$secondaryText, inline=$inline, tags=$tags, context=$context, updates=$updates)"
    }
}
