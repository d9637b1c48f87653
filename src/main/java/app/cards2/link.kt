package app.cards2

/**
 * A body behaviour: the body text from [index] on is a link. Without an index nothing is marked.
 */
class link(private val index: Int? = null) {

    fun hasIndex(): Boolean = index != null

    /** The start of the linked text; 0 when there is no index (ask [hasIndex] first). */
    fun index(): Int = index ?: 0

    override fun equals(other: Any?): Boolean = other is link && index == other.index

    override fun hashCode(): Int = index ?: -1

    override fun toString(): String = "link(index=$index)"
}
