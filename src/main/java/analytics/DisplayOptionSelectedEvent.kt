package analytics

import app.cards2.ComponentData

/**
 * Sent when the user picks another display option of a feed, the one [componentData] stands for.
 */
data class DisplayOptionSelectedEvent(val componentData: ComponentData) : AnalyticsEvent
