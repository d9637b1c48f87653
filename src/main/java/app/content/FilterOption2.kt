/*
 * Models filter choices as a sealed, parcelable tree. Check boxes, year ranges and date ranges
 * each wrap a FilterOption entry as leaves, while a group holds a list of any options, including
 * nested groups. Each case reports a label and whether it counts as selected, and a group derives
 * its state from its children.
 */
package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class FilterOption2 : Parcelable {
    abstract fun getLabel(): String
    abstract fun isSelected(): Boolean

    @Parcelize
    data class CheckBoxOption(
        val data: FilterOption.CheckBoxOption,
        val selected: Boolean = false,
        val deselectAll: Boolean = false
    ) : FilterOption2() {
        override fun getLabel(): String = data.id
        override fun isSelected(): Boolean = selected
        override fun toString(): String = "CheckBox(data=$data, selected=$selected, deselectAll=$deselectAll)"
    }

    @Parcelize
    data class GroupOption(
        val title: String,
        val options: List<FilterOption2>
    ) : FilterOption2() {
        override fun getLabel(): String = title
        /**
         * Returns true when at least one child is selected, checking nested groups recursively. An
         * empty group is never selected.
         */
        override fun isSelected(): Boolean = options.any { it.isSelected() }
        override fun toString(): String = "Group(title=$title, options=$options)"
    }

    @Parcelize
    data class YearRangeOption(
        val data: FilterOption.YearRangeOption,
        val currentRange: YearRange? = null,
        val minimumRange: YearRange? = null
    ) : FilterOption2() {
        override fun getLabel(): String = data.id
        /**
         * Any non-null current range counts as a selection, even one equal to minimumRange.
         */
        override fun isSelected(): Boolean = currentRange != null
        override fun toString(): String = "YearRange(data=$data, currentRange=$currentRange, minimumRange=$minimumRange)"
    }

    @Parcelize
    data class DateRangeOption(
        val data: FilterOption.DateRangeOption,
        val selectedRange: DateRange2? = null,
        val minimumRange: DateRange2? = null
    ) : FilterOption2() {
        override fun getLabel(): String = data.id
        override fun isSelected(): Boolean = selectedRange != null
        override fun toString(): String = "DateRange(data=$data, selectedRange=$selectedRange, minimumRange=$minimumRange)"
    }
}
