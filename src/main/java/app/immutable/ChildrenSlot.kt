package app.immutable

/**
 * The immutable list that a component hands to its children and that lists render: the
 * kotlinx.collections.immutable list (the interfaces in this package are copies of that library).
 */
typealias ChildrenSlot<E> = kotlinx.collections.immutable.ImmutableList<E>
