/*
 * Converts raw facets into FilterOption2 values, each wrapping a plain filter option with extra
 * data: a deselect-all flag for toggles and an optional minimum range for date options. The entry
 * point keeps only group and toggle facets, so date ranges appear only as options inside a group.
 * Blank checks use isNotBlank in place of clean. Toggles need a real id with no hash fallback,
 * while date options still fall back to the hash code text. Date strings parse the same way as in
 * FacetMapper, but here the ends of a range may be equal.
 */
package app.unison.mapper

import app.content.DateRange
import app.content.DateValue
import app.content.FilterOption
import app.content.FilterOption2
import app.content.YearRange
import com.evtetec.api.unison.raw.Facet
import com.evtetec.api.unison.raw.FacetOption
import com.evtetec.api.unison.raw.FacetRange
import rk.orFalse
import rk.safeToInt

internal object RawFacetMapper {

    /**
     * Order is kept and every null result is dropped.
     */
    fun List<Facet>.facetsToFilters(): List<FilterOption2> = mapNotNull { it.facetToFilter() }

    /**
     * Top-level dateRange and extendedDateRange facets map to null and are dropped like unknown
     * types.
     */
    private fun Facet.facetToFilter(): FilterOption2? = when (selectionType) {
        "group" -> groupFacetFilter()
        "toggle" -> toggleFacetFilter()
        "dateRange" -> null
        "extendedDateRange" -> null
        else -> null
    }

    /**
     * A group option yields null, so groups never nest.
     */
    private fun FacetOption.optionToFilter(): FilterOption2? = when (selectionType) {
        "dateRange" -> dateRangeOptionFilter()
        "extendedDateRange" -> extendedDateRangeOptionFilter()
        "toggle" -> toggleOptionFilter()
        "group" -> null
        else -> null
    }

    /**
     * The id is passed as it is, so a facet without a non-blank id yields null.
     */
    private fun Facet.toggleFacetFilter(): FilterOption2.CheckBoxOption? = toggleFilter(
        title,
        id,
        queryParamValue,
        deselectAll
    )

    /**
     * The option's maximumRange gives the main year range, and its minimumRange gives the optional
     * second one.
     */
    private fun FacetOption.dateRangeOptionFilter(): FilterOption2.YearRangeOption? = dateRangeFilterPair(
        id ?: hashCode().toString(),
        title,
        queryParamValue,
        maximumRange,
        minimumRange
    )

    private fun FacetOption.extendedDateRangeOptionFilter(): FilterOption2.DateRangeOption? = dateRangeFilter(
        id ?: hashCode().toString(),
        title,
        queryParamValue,
        dateInputFormat,
        maximumRange,
        minimumRange
    )

    private fun FacetOption.toggleOptionFilter(): FilterOption2.CheckBoxOption? = toggleFilter(
        title,
        id,
        queryParamValue,
        deselectAll
    )

    /**
     * Yields null when the title is null or blank, or when no option survives.
     */
    private fun Facet.groupFacetFilter(): FilterOption2.GroupOption? = this.run {
        val groupTitle = title?.takeIf{ it.isNotBlank() }
        val options = options?.mapNotNull { it.optionToFilter() }
        if (groupTitle != null && options != null && options.isNotEmpty()) {
            FilterOption2.GroupOption(groupTitle, options)
        } else {
            null
        }
    }

    /**
     * Title, id and query value name must all be non-blank, or the toggle is null.
     */
    private fun toggleFilter(
        label: String?,
        id: String?,
        queryValueName: String?,
        deselectAll: Boolean?
    ): FilterOption2.CheckBoxOption? {
        val t = label?.takeIf{ it.isNotBlank() }
        val i = id?.takeIf{ it.isNotBlank() }
        val v = queryValueName?.takeIf{ it.isNotBlank() }
        return if (t != null && i != null && v != null) {
            FilterOption2.CheckBoxOption(
                data = FilterOption.CheckBoxOption(
                    id = i,
                    title = t,
                    queryName = v
                ),
                deselectAll = deselectAll.orFalse()
            )
        } else {
            null
        }
    }

    /**
     * Both ranges are parsed with the same key, and the maximum range becomes the range of the
     * wrapped option.
     */
    private fun dateRangeFilter(
        id: String,
        title: String?,
        queryValueName: String?,
        key: String,
        maximumDateRange: FacetRange?,
        minimumDateRange: FacetRange?
    ): FilterOption2.DateRangeOption? {
        val t = title?.takeIf{ it.isNotBlank() }
        val v = queryValueName?.takeIf { it.isNotBlank() }
        val max = maximumDateRange.parseRange(key)
        val min = minimumDateRange.parseRange(key)
        // Only the maximum range is required; a missing or unparsable minimum range leaves
        // minimumRange null and keeps the option.
        return if (t != null && v != null && max != null) {
            FilterOption2.DateRangeOption(
                data = FilterOption.DateRangeOption(
                    title = t,
                    id = id,
                    queryName = v,
                    range = max
                ),
                minimumRange = min
            )
        } else {
            null
        }
    }

    private fun dateRangeFilterPair(
        id: String,
        title: String?,
        queryValueName: String?,
        maximumRange: FacetRange?,
        minimumRange: FacetRange?
    ): FilterOption2.YearRangeOption? {
        val t = title?.takeIf { it.isNotBlank() }
        val v = queryValueName?.takeIf { it.isNotBlank() }
        // Here max holds maximumRange.minimum and min holds maximumRange.maximum, and the option
        // needs the first strictly below the second. Example: minimum "1990" and maximum "2024"
        // give YearRange(min = 1990, max = 2024).
        val max = maximumRange?.minimum?.safeToInt()
        val min = maximumRange?.maximum?.safeToInt()
        // Here minMax holds minimumRange.minimum and minMin holds minimumRange.maximum. The second
        // range is kept only when both read as integers, and without it the option still stays in
        // place.
        val minMax = minimumRange?.minimum?.safeToInt()
        val minMin = minimumRange?.maximum?.safeToInt()
        // The main range needs its first end strictly below the second, so equal years such as
        // 2000 and 2000 make the whole option null.
        return if (t != null && v != null && max != null && min != null && max < min) {
            FilterOption2.YearRangeOption(
                data = FilterOption.YearRangeOption(
                    title = t,
                    id = id,
                    queryName = v,
                    range = YearRange(
                        min = max,
                        max = min
                    )
                ),
                minimumRange = if (minMax != null && minMin != null) {
                    YearRange(
                        min = minMax,
                        max = minMin
                    )
                } else {
                    null
                }
            )
        } else {
            null
        }
    }

    /**
     * Ends may be equal here, so "2020" to "2020" with type year gives a one-year range. A null
     * receiver, an unparsable end or reversed ends give null.
     */
    private fun FacetRange?.parseRange(type: String): DateRange? {
        val minimum = this?.minimum?.parseDate(type)
        val maximum = this?.maximum?.parseDate(type)
        return if (minimum != null && maximum != null && minimum isBeforeOrEqual maximum == true) {
            DateRange(minimum, maximum)
        } else {
            null
        }
    }

    // Only values of the same precision are comparable; otherwise the result is null.
    private infix fun DateValue?.isBeforeOrEqual(other: DateValue?): Boolean? {
        return when {
            this is DateValue.Year && other is DateValue.Year -> this <= other
            this is DateValue.MonthYear && other is DateValue.MonthYear -> this <= other
            this is DateValue.DayMonthYear && other is DateValue.DayMonthYear -> this <= other
            else -> null
        }
    }

    // Parses a dash-separated date (year first) with the precision named by type.
    private fun String.parseDate(type: String): DateValue? {
        // A part that is not an integer, as in "2021-Mar", ends parsing with null.
        val split = try {
            splitToSequence("-").map { it.toInt() }.toList()
        } catch (e: NumberFormatException) {
            return null
        }
        val year = split.getOrNull(0)
        val month = split.getOrNull(1)
        val day = split.getOrNull(2)
        return when {
            // Branches match case-sensitively and in order. With type "dayMonthYear", "2021-3-7"
            // gives DayMonthYear(2021, 3, 7), while "2021-3" has no day and gives null.
            type.contains("year") && year != null -> DateValue.Year(year)
            type.contains("monthYear") && year != null && month != null -> DateValue.MonthYear(year, month)
            type.contains("dayMonthYear") && year != null && month != null && day != null -> DateValue.DayMonthYear(
                year,
                month,
                day
            )
            else -> null
        }
    }
}
