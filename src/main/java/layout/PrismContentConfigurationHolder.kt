package layout

/**
 * The layout of a group of components and the width of its items, where the server gives one.
 */
data class PrismContentConfigurationHolder(
    val layout: Layout,
    val sizing: ListSizing?,
)
