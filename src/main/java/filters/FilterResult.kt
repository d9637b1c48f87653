package filters

import app.content.FilterOption2

/** What the filter menu gave: the [Applied.filters] now chosen, or nothing ([Dismissed]). */
sealed class FilterResult {
    data class Applied(val filters: List<FilterOption2>) : FilterResult()

    data object Dismissed : FilterResult()
}
