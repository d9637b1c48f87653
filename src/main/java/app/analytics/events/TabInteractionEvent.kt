/*
 * Records a tab selection as two analytics pairs, with the selected tab sent as event_detail.
 */
package app.analytics.events

import analytics.AnalyticsEvent

data class TabInteractionEvent(
    val tabSelected: String,
    val pageName: String
) : AnalyticsEvent {

    fun toAnalyticsPairs() = sequenceOf(
        "event_detail" to tabSelected,
        "page_name" to pageName
    )
}
