/*
 * Helpers that branch on a Source being either a Reference or an Instance.
 */
package app.content

fun Source.resolveInstance(): Any? = withInstance { this }

/**
 * Runs the block only for an Instance, and a Reference yields null, so resolveInstance returns the
 * instance itself or null.
 */
fun <R> Source.withInstance(withInstance: Any.() -> R): R? =
    withReferenceOrInstance(withReference = { null }, withInstance = withInstance)

fun <R> Source.withReferenceOrInstance(
    withReference: Source.Reference.() -> R,
    withInstance: Any.() -> R,
): R = when (this) {
    is Source.Reference -> withReference(this)
    is Source.Instance -> withInstance(instance)
}
