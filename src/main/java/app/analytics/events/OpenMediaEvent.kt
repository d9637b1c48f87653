/*
 * Holds the content id and type of an opened media item for analytics.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class OpenMediaEvent(
    val contentId: String,
    val type: String
) : AnalyticsEvent
