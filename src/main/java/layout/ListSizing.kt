package layout

/**
 * The width of one item of a list: [value] in [unit] (grid columns, a percentage of the list's
 * width, or dp).
 */
data class ListSizing(val value: Float, val unit: SizeUnit) {

    enum class SizeUnit { COLUMNS, PERCENTAGE, DP }
}
