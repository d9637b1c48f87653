/*
 * Turns search, tab, navigation and load-failure events into analytics calls. Each registration
 * ties one event class to an EventReceiverScope receiver. When such an event arrives, it calls
 * Analytics.trackEvent, TabInteractionTracker or trackViewedScreen with attributes built from the
 * event and its context. Search attempts and result selections share the event name "search
 * interaction" and are told apart only by their search_action attribute. The object holds no
 * state; allHandlers is the only entry point, and it builds new registrations on each call.
 */
package app.analytics

import app.analytics.events.TabInteractionEvent
import app.content.DefaultFeatureContext
import app.context.Analytics
import app.context.trackViewedScreen
import app.format.AnalyticsValues
import mparticle.receiver.EventReceiverScope
import app.search.AudioFocusMode
import app.search.CoreComponent
import app.search.NavigationEvent
import app.search.SearchActionEvent
import app.search.TeamAssemblyEvent
import events.EventHandlerRegistration

/**
 * Search and navigation analytics handlers and their attribute builders.
 */
internal object AnalyticsHandlers {

    /**
     * Track search attempts.
     */
    private fun searchActionHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            SearchActionEvent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            Analytics.trackEvent(
                receiver,
                "search interaction",
                context,
                searchActionAttributes(event),
            )
        }

    /**
     * Track result selection from search.
     */
    private fun resultSelectedHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            CoreComponent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            Analytics.trackEvent(
                receiver,
                "search interaction",
                context,
                searchResultAttributes(event),
            )
        }

    /**
     * Track tab interactions with the page name of the current feature context.
     */
    private fun pageViewHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            TeamAssemblyEvent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            val navSlot = AnalyticsValues.formatValue(event.label)
            // Only the first DefaultFeatureContext in the context chain is used. With none,
            // the page name is sent as an empty string rather than the event being dropped.
            val pageName =
                context.asSequence()
                    .filterIsInstance<DefaultFeatureContext>()
                    .firstOrNull()
            // The label goes through AnalyticsValues.formatValue and nothing else, so its case is
            // whatever the event or formatter gives. The entity-page tab handler lowercases its
            // values instead.
            TabInteractionTracker.trackTabInteraction(
                receiver,
                context,
                TabInteractionEvent(
                    tabSelected = navSlot,
                    pageName = pageName?.pageName ?: "",
                ),
            )
        }

    /**
     * Only the term, result count and timestamp come from the event. The other values are fixed
     * and mark every attempt as manual, on the "srp" location and not personalized. The count is
     * sent as decimal text, so 12 results becomes "12"; the timestamp is passed through as it is.
     */
    private fun searchActionAttributes(event: SearchActionEvent) =
        mapOf(
            "search_action" to "globalsearch:attempted",
            "search_term" to AnalyticsValues.formatSearchTerm(event.searchTerm),
            "search_result_personalization" to "false",
            "search_result_count" to event.resultCount.toString(),
            "search_location" to "srp",
            "search_type" to "manual",
            "search_timestamp" to event.timestamp,
        )

    /**
     * The formatted resultId is sent twice, as search_result_selected and as content_id, so the
     * two keys always carry the same value. The position is sent as text, so 3 becomes "3", with
     * whatever base the event uses.
     */
    private fun searchResultAttributes(event: CoreComponent) =
        mapOf(
            "search_action" to "globalsearch:resultselected",
            "search_result_selected" to AnalyticsValues.formatValue(event.resultId),
            "search_result_selected_type" to AnalyticsValues.formatValue(event.resultType),
            "search_result_count" to event.resultCount.toString(),
            "content_id" to AnalyticsValues.formatValue(event.resultId),
            "search_term" to AnalyticsValues.formatSearchTerm(event.searchTerm),
            "search_result_position" to event.position.toString(),
            "search_timestamp" to event.timestamp,
        )

    /**
     * Reports a failed content load as an error.
     */
    private fun loadFailedHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            AudioFocusMode::class.java,
            EventReceiverScope::class.java,
        ) { _, context, receiver ->
            Analytics.trackEvent(
                receiver,
                "error",
                context,
                mapOf("event_detail" to "load content failed"),
            )
        }

    /**
     * Track page view when navigation occurs.
     */
    private fun navigationHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            NavigationEvent::class.java,
            EventReceiverScope::class.java,
        ) { _, context, receiver ->
            trackViewedScreen(receiver, context)
        }

    /**
     * Registers five handlers. loadFailedHandler sends the same "error"/"load content failed"
     * payload that ContentAnalyticsHandlers sends for EntityLoadFailedEvent, so the two can't be
     * told apart by their attributes.
     */
    fun allHandlers(): Set<EventHandlerRegistration> =
        setOf(
            searchActionHandler(),
            resultSelectedHandler(),
            pageViewHandler(),
            navigationHandler(),
            loadFailedHandler(),
        )
}
