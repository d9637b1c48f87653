package app.content

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A date bound of a date-range filter, at the precision the facet names: a year, a month of a
 * year or a day. Values compare only with values of the same precision.
 */
sealed class DateValue : Parcelable {

    @Parcelize
    data class Year(val year: Int) : DateValue(), Comparable<Year> {
        override fun compareTo(other: Year): Int = year.compareTo(other.year)
    }

    @Parcelize
    data class MonthYear(val year: Int, val month: Int) : DateValue(), Comparable<MonthYear> {
        override fun compareTo(other: MonthYear): Int =
            compareValuesBy(this, other, MonthYear::year, MonthYear::month)
    }

    @Parcelize
    data class DayMonthYear(val year: Int, val month: Int, val day: Int) : DateValue(), Comparable<DayMonthYear> {
        override fun compareTo(other: DayMonthYear): Int =
            compareValuesBy(this, other, DayMonthYear::year, DayMonthYear::month, DayMonthYear::day)
    }
}
