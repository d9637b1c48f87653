package analytics

import app.content.FilterOption2

/**
 * Sent when the user applies a feed's filter menu, with the [filters] it was applied with.
 */
data class FilterAppliedEvent(val filters: List<FilterOption2>) : AnalyticsEvent
