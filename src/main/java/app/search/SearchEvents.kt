package app.search

import analytics.AnalyticsEvent

// The search screen's analytics events (app.analytics.AnalyticsHandlers reports them).

/** A search was run: its [searchTerm], how many results came back, and when (epoch millis). */
data class SearchActionEvent(
    val searchTerm: String,
    val resultCount: Int,
    val timestamp: Long,
) : AnalyticsEvent

/**
 * A search result was picked: its id and type, its [position] among the [resultCount] results of
 * [searchTerm], and when (epoch millis).
 */
data class CoreComponent(
    val resultId: String?,
    val resultType: String?,
    val resultCount: Int,
    val searchTerm: String,
    val position: Int,
    val timestamp: Long,
) : AnalyticsEvent

/** A page (tab) of the search screen was chosen, by its [label]. */
data class TeamAssemblyEvent(val label: String?) : AnalyticsEvent

/** The user moved to another screen from search. */
class NavigationEvent : AnalyticsEvent

/** The search content failed to load. */
class AudioFocusMode : AnalyticsEvent
