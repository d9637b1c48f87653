package analytics

/** A component action that only reports itself ([trackingData], the query of its uri). */
data class ActionTrackedEvent(val trackingData: Map<String, String?>) : AnalyticsEvent

/** A click on a component action that the page opens as a uri, with the action's [value]. */
data class ActionClickedEvent(val trackingData: Map<String, String?>, val value: String?) : AnalyticsEvent
