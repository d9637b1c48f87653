package prism

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a component list is laid out: [columns] items side by side by default, or, with
 * [minColumnWidth] set, as many columns of at least that width as the container holds.
 */
@Parcelize
data class LayoutConfiguration(
    val columns: Int = 1,
    val minColumnWidth: Float? = null,
) : Parcelable {

    fun defaultSpan(): Int = columns

    /** The list this layout gives: a grid when it has several columns or a minimum column width. */
    val listType: ListType get() = if (columns > 1 || minColumnWidth != null) ListType.Grid else ListType.Vertical

    /**
     * The number of columns that fit [containerWidth]; fractional, so callers decide how to round.
     * Without a minimum column width the default span is kept.
     */
    fun calculateSpan(containerWidth: Float): Float =
        minColumnWidth?.takeIf { it > 0f }?.let { containerWidth / it } ?: columns.toFloat()
}
