package ly

import app.content.SortOptionSelectionState

/**
 * Posted on the courier when the user applies a sort option from the sort menu.
 */
data class SortAnalyticsEvent(val sortOption: SortOptionSelectionState)
