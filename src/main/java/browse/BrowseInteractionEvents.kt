package browse

import app.content.FilterOption
import app.content.SortOption2

// Events of the browse pages that app.analytics.ContentInteractions reports.

/** A browse page was opened; reported as a screen view. */
class AudioFocusMode

/** A browse page's content was shown; reported as a screen view. */
class TeamAssemblyEvent

/** The user tapped module [id] (of [contentType], when known) on a browse page. */
data class ModuleInteractionEvent(val id: String, val contentType: String?)

/** The user applied the browse page's filter menu with [filters]. */
data class FilterInteractionEvent(val filters: List<FilterOption>)

/** The user switched to the browse page's tab [target]. */
data class link(val target: Tab) {
    data class Tab(val title: String)
}

/** The user picked the sort option [selected] on a browse page. */
data class title(val selected: SortOption2)
