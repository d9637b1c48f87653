package sequence

import app.cards2.ComponentData
import app.cards2.ContentBlock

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

    /**
     * The items a component shows: a flow's children, else the component itself.
     */
    fun itemsOf(data: ComponentData): Sequence<ComponentData> =
        (data.block as? ContentBlock.Block.Flow2)?.blocks?.asSequence() ?: sequenceOf(data)
}


/**
 * A sequence of just this item, or an empty one when it is null.
 */
fun <T : Any> T?.toSequence(): Sequence<T> = if (this == null) emptySequence() else sequenceOf(this)
