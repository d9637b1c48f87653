/*
 * Carries one content interaction and turns it into a lazy sequence of analytics key/value pairs.
 * Required fields map directly. The three section fields fall back to "na". Module and content
 * fields are dropped when null. A display mode derived from the content type is appended last.
 */
package app.analytics.events

import display.FocusState2
import display.toPair
import analytics.AnalyticsEvent

data class ContentInteractionEvent(
    val eventDetails: String,
    val contentId: String,
    val contentType: String,
    val actionMethod: String,
    val actionLocation: String,
    val pageName: String,
    val moduleName: String? = null,
    val contentName: String? = null,
    val modulePositionNumber: String? = null,
    val section: String? = null,
    val section2: String? = null,
    val section3: String? = null
) : AnalyticsEvent {

    /**
     * Only the exact, case-sensitive value "article" gives IN_FOCUS; "Article" or "video" both
     * give CARD.
     */
    private val displayMode = when (contentType) {
        "article" -> FocusState2.IN_FOCUS
        else -> FocusState2.CARD
    }

    fun toAnalyticsPairs() = sequenceOf(
        "event_detail" to eventDetails,
        "content_id" to contentId,
        "content_type" to contentType,
        "action_method" to actionMethod,
        "action_location" to actionLocation,
        "page_name" to pageName,
        "section" to (section ?: "na"),
        "section2" to (section2 ?: "na"),
        "section3" to (section3 ?: "na"),
        moduleName?.let { "module_name" to it },
        contentName?.let { "content_name" to it },
        modulePositionNumber?.let { "module_position_number" to it },
        displayMode.toPair()
    ).filterNotNull()
}
