package sequence

/**
 * A sequence of this one item, or an empty sequence when it is null.
 */
fun <T : Any> T?.toSequence(): Sequence<T> = if (this == null) emptySequence() else sequenceOf(this)
