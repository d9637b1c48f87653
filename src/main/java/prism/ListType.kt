package prism

/**
 * How a list of components is laid out: one vertical list, a grid of columns, or pages that snap
 * one at a time.
 */
sealed class ListType {
    data object Vertical : ListType()
    data object Grid : ListType()
    data object Page : ListType()
}
