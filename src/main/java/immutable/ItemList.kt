package immutable

/**
 * A list of items that a screen renders and never changes: the kotlinx.collections.immutable list,
 * as [app.immutable.ChildrenSlot] is.
 */
typealias ItemList<E> = kotlinx.collections.immutable.ImmutableList<E>
