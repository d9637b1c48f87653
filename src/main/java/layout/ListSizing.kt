package layout

/**
 * The width of one item of a list: [value] in [unit] (grid columns, a percentage of the list's
 * width, or dp).
 */
data class ListSizing(val value: Float, val unit: SizeUnit) {

    /** The share of the list's width that one item takes, for a percentage width; else null. */
    val fraction: Float? get() = if (unit == SizeUnit.PERCENTAGE) value / 100f else null

    enum class SizeUnit { COLUMNS, PERCENTAGE, DP }
}
