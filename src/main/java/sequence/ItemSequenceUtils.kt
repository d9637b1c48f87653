package sequence

/**
 * Lazy sequences over mapped items.
 */
object ItemSequenceUtils {

    /**
     * The list's items in order; a null list gives an empty sequence.
     */
    fun <T> toSequence(items: List<T>?): Sequence<T> = items?.asSequence() ?: emptySequence()

    /**
     * A sequence of just [item].
     */
    fun <T> singleSequence(item: T): Sequence<T> = sequenceOf(item)
}


/**
 * A sequence of just this item, or an empty one when it is null.
 */
fun <T : Any> T?.toSequence(): Sequence<T> = if (this == null) emptySequence() else sequenceOf(this)
