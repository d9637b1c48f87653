package layouts

/**
 * How a group card lays out its inner list: a plain [List] or a [Grid] of columns, each scrolling
 * along its [sizing] direction.
 */
sealed class ListType {

    abstract val sizing: ListSizing

    enum class ListSizing { VERTICAL, HORIZONTAL }

    data class List(override val sizing: ListSizing = ListSizing.VERTICAL) : ListType()

    data class Grid(override val sizing: ListSizing = ListSizing.VERTICAL) : ListType()
}
