/*
 * Converts layout facets into filter options. The entry point matches each facet's exact type
 * string to a group, toggle, year-range or date-range builder and drops every facet that yields
 * null. A group recurses into its options through optionToFilter, which knows the same kinds
 * except group, so groups hold only leaf options. The toggle and date builders need a title and
 * query name that survive clean, and a missing id falls back to the hash code text. Date strings
 * are split on dashes and read at the precision that the date input format names.
 */
package app.unison.mapper

import app.content.DateRange
import app.content.DateValue
import app.content.FilterOption
import app.content.YearRange
import com.evtetec.api.unison.entity.layout.Facet
import com.evtetec.api.unison.entity.layout.FacetOption
import com.evtetec.api.unison.entity.layout.FacetRange
import rk.clean
import rk.safeToInt

internal object FacetMapper {

    /**
     * Output keeps the input order but may be shorter, and an empty list gives an empty list.
     */
    fun List<Facet>.facetsToFilters(): List<FilterOption> = mapNotNull { it.facetToFilter() }

    private fun Facet.facetToFilter(): FilterOption? = when (type) {
        "group" -> groupFacet()
        "toggle" -> toggleFacet()
        "dateRange" -> dateRangeFacet()
        "extendedDateRange" -> extendedDateRangeFacet()
        else -> null
    }

    /**
     * An option of type group falls to the else branch, so nested groups are dropped.
     */
    private fun FacetOption.optionToFilter(): FilterOption.TitledFilterOption? = when (type) {
        "toggle" -> toggleOption()
        "dateRange" -> dateRangeOption()
        "extendedDateRange" -> extendedDateRangeOption()
        else -> null
    }

    /**
     * The date input format becomes the key that picks the date precision for both ends of the
     * range.
     */
    private fun FacetOption.extendedDateRangeOption(): FilterOption.DateRangeOption? = this.run {
        buildExtendedDateRange(
            id ?: hashCode().toString(),
            title,
            queryParamValue,
            dateInputFormat,
            facetRange
        )
    }

    private fun FacetOption.dateRangeOption(): FilterOption.YearRangeOption? = this.run {
        buildDateRange(
            id ?: hashCode().toString(),
            title,
            queryParamValue,
            facetRange
        )
    }

    private fun FacetOption.toggleOption(): FilterOption.CheckBoxOption? = this.run {
        buildToggle(
            id ?: hashCode().toString(),
            title,
            queryParamValue
        )
    }

    /**
     * Yields null when the title cleans to null or when no option survives, which includes an
     * options list that is empty or entirely invalid.
     */
    private fun Facet.groupFacet(): FilterOption.GroupOption? = this.run {
        val groupTitle = title.clean()
        val options = options?.mapNotNull { it.optionToFilter() }
        if (groupTitle != null && options != null && options.isNotEmpty()) {
            FilterOption.GroupOption(groupTitle, options)
        } else {
            null
        }
    }

    private fun Facet.toggleFacet(): FilterOption.CheckBoxOption? = this.run {
        buildToggle(
            id ?: hashCode().toString(),
            title,
            queryParamValue
        )
    }

    /**
     * Both title and query name must survive clean. The id needs no check because every caller
     * passes a non-null one.
     */
    private fun buildToggle(id: String, title: String?, queryName: String?): FilterOption.CheckBoxOption? {
        val t = title.clean()
        val q = queryName.clean()
        return if (t != null && q != null) {
            FilterOption.CheckBoxOption(id, t, q)
        } else {
            null
        }
    }

    private fun Facet.dateRangeFacet(): FilterOption.YearRangeOption? = this.run {
        buildDateRange(
            id ?: hashCode().toString(),
            title,
            queryParamValue,
            facetRange
        )
    }

    private fun Facet.extendedDateRangeFacet(): FilterOption.DateRangeOption? {
        return buildExtendedDateRange(
            id ?: hashCode().toString(),
            title,
            queryParamValue,
            dateInputFormat,
            facetRange
        )
    }

    /**
     * Both ends go through safeToInt and must be strictly ordered. Minimum 1990 and maximum 2024
     * give YearRange(1990, 2024), while equal ends such as 2000 and 2000 give null.
     */
    private fun buildDateRange(id: String, title: String?, queryName: String?, range: FacetRange?): FilterOption.YearRangeOption? {
        val t = title.clean()
        val q = queryName.clean()
        val min = range?.minimum?.safeToInt()
        val max = range?.maximum?.safeToInt()
        return if (t != null && q != null && min != null && max != null && min < max) {
            FilterOption.YearRangeOption(id, t, q, YearRange(min, max))
        } else {
            null
        }
    }

    private fun buildExtendedDateRange(id: String, title: String?, queryName: String?, key: String, range: FacetRange?): FilterOption.DateRangeOption? {
        val t = title.clean()
        val q = queryName.clean()
        val r = range?.parseRange(key)
        return if (t != null && q != null && r != null) {
            FilterOption.DateRangeOption(id, t, q, r)
        } else {
            null
        }
    }

    /**
     * A null receiver, an end that fails to parse, or ends that are not strictly ordered all give
     * null. The == true turns a null comparison of mismatched precisions into a rejection.
     */
    private fun FacetRange?.parseRange(type: String): DateRange? {
        val minimum = this?.minimum?.parseDate(type)
        val maximum = this?.maximum?.parseDate(type)
        return if (minimum != null && maximum != null && minimum isBefore maximum == true) {
            DateRange(minimum, maximum)
        } else {
            null
        }
    }

    // Only values of the same precision are comparable; otherwise the result is null.
    private infix fun DateValue?.isBefore(other: DateValue?): Boolean? {
        return when {
            this is DateValue.Year && other is DateValue.Year -> this < other
            this is DateValue.MonthYear && other is DateValue.MonthYear -> this < other
            this is DateValue.DayMonthYear && other is DateValue.DayMonthYear -> this < other
            else -> null
        }
    }

    // Parses a dash-separated date (year first) with the precision named by type.
    private fun String.parseDate(type: String): DateValue? {
        // Any part that is not an integer ends parsing with null, so "2020-May" gives null.
        val split = try {
            splitToSequence("-").map { it.toInt() }.toList()
        } catch (e: NumberFormatException) {
            return null
        }
        val year = split.getOrNull(0)
        val month = split.getOrNull(1)
        val day = split.getOrNull(2)
        return when {
            // contains is case-sensitive, so "monthYear" and "dayMonthYear" skip the lowercase
            // year check and fall to their own branches. With type "monthYear", "2020-05" gives
            // MonthYear(2020, 5); with type "year", the same string gives Year(2020) and the month
            // is ignored.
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

/**
 * A filter button's facets as filter options, as the section mapper calls it.
 */
internal fun List<Facet>.toFilters(): List<FilterOption> = with(FacetMapper) { facetsToFilters() }
