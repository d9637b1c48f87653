/*
 * Turns browse and UI events into analytics tracking calls. Each create*Handler method wraps one
 * event class in an EventHandlerRegistration whose lambda forwards the event, its context chain
 * and an EventReceiverScope to a track* method, and allHandlers gathers the seven registrations.
 * The track* methods build attributes from the chain's analytics context items, the last
 * DefaultFeatureContext in the chain and values read from the event, then send them through the
 * receiver, Analytics.trackModule, trackViewedScreen or TabInteractionTracker. Two sort paths
 * share sendSortInteraction. Each registration's eventClass, not its method name, decides which
 * event reaches which track method.
 */
package app.analytics

import browse.AudioFocusMode
import browse.FilterInteractionEvent
import browse.ModuleInteractionEvent
import browse.TeamAssemblyEvent
import browse.link
import browse.title
import app.content.DefaultFeatureContext
import app.content.FilterOption
import app.context.Analytics
import app.context.trackViewedScreen
import eventbus.EventContextChain
import events.EventHandlerRegistration
import app.analytics.events.TabInteractionEvent
import ly.SortAnalyticsEvent
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.TelxReceiver
import java.util.Locale

object ContentInteractions {
    fun createPageEventHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = AudioFocusMode::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackPageEvent(event, contextChain, receiver) }
        )

    /**
     * An AudioFocusMode event is reported as a screen view built from the context chain alone.
     */
    fun trackPageEvent(event: AudioFocusMode, contextChain: EventContextChain, receiver: EventReceiverScope) {
        trackViewedScreen(receiver, contextChain)
    }

    fun createModuleHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = ModuleInteractionEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackModuleInteraction(event, contextChain, receiver) }
        )

    fun trackModuleInteraction(
        event: ModuleInteractionEvent,
        contextChain: EventContextChain,
        receiver: EventReceiverScope
    ) {
        val attrs = mutableMapOf<String, Any?>("content_id" to event.id)
        // Only a non-null contentType adds content_type and event_detail, so without one the map
        // holds just content_id; contentType "movie" gives event_detail "browse:movie:", trailing
        // colon included.
        event.contentType?.let { cType ->
            attrs["content_type"] = cType
            attrs["event_detail"] = "browse:$cType:"
        }
        // This path goes through Analytics.trackModule with the raw chain rather than merging
        // context items here.
        Analytics.trackModule(
            telx = receiver,
            eventName = "module interaction",
            chain = contextChain,
            analyticsParams = attrs,
            moduleType = TelxReceiver.Origin.OTHER
        )
    }

    fun createFilterHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = FilterInteractionEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackFilterInteraction(event, contextChain, receiver) }
        )

    fun trackFilterInteraction(
        event: FilterInteractionEvent,
        contextChain: EventContextChain,
        receiver: EventReceiverScope
    ) {
        // Pairs run context items, then page_name, then event_detail, and toMap keeps the last
        // pair for a repeated key, so these later pairs replace any same-keyed context item. Only
        // TitledFilterOption filters reach event_detail, each lowercased and joined with "|":
        // titles "Drama" and "Kids" give "filter|drama|kids", and no titled filters give
        // "filter|".
        receiver.track(
            eventName = "filter interaction",
            moduleType = TelxReceiver.Origin.OTHER,
            analyticsParams = Analytics.contextItems(contextChain)
                .plus(
                    pageNameFilter(
                        contextChain.asSequence()
                            .filterIsInstance<DefaultFeatureContext>()
                            .lastOrNull()
                    )
                )
                .plus(
                    sequenceOf(
                        "event_detail" to "filter|${
                            event.filters
                                .asSequence()
                                .filterIsInstance<FilterOption.TitledFilterOption>()
                                .joinToString("|") { it.formatFilterValue() }
                        }"
                    )
                )
                .toMap()
        )
    }

    /**
     * Yields one lowercased page_name pair, or an empty sequence when no DefaultFeatureContext was
     * found, so callers can append the result without a null check.
     */
    fun pageNameFilter(featureContext: DefaultFeatureContext?): Sequence<Pair<String, String>> =
        featureContext?.let { ctx ->
            sequenceOf(
                "page_name" to ctx.pageName.lowercase()
            )
        } ?: emptySequence()

    /**
     * Locale.ENGLISH keeps the lowercased title the same whatever the device locale.
     */
    fun FilterOption.TitledFilterOption.formatFilterValue(): CharSequence = title.lowercase(Locale.ENGLISH)

    fun createPageViewHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = TeamAssemblyEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver -> trackPageView(event, contextChain, receiver) }
        )

    /**
     * A TeamAssemblyEvent from the browse package is reported as a screen view, the same way as
     * trackPageEvent.
     */
    fun trackPageView(event: TeamAssemblyEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        trackViewedScreen(receiver, contextChain)
    }

    /**
     * SortAnalyticsEvent is reported as a sort interaction through sendSortInteraction.
     */
    fun createNavigationHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = SortAnalyticsEvent::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver ->
                trackSortEvent(event, contextChain, receiver)
            }
        )

    fun trackSortEvent(
        event: SortAnalyticsEvent,
        contextChain: EventContextChain,
        mParticleReceiver: EventReceiverScope
    ) {
        // The title is read through sortOption.data and lowercased, so a sort titled "Newest" is
        // sent as event_detail "newest".
        val sortType = event.sortOption.data.title.lowercase(Locale.ENGLISH)
        sendSortInteraction(
            receiver = mParticleReceiver,
            contextChain = contextChain,
            sortType = sortType
        )
    }

    /**
     * Registers browse.link events, which go to trackTabChange and become tab interactions.
     */
    fun createSortHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = browse.link::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver ->
                trackTabChange(event, contextChain, receiver)
            }
        )

    fun trackTabChange(event: link, contextChain: EventContextChain, receiver: EventReceiverScope) {
        val tabName = event.target.title.lowercase(Locale.ENGLISH)
        // With no DefaultFeatureContext in the chain the page name is null, and the tab event gets
        // an empty string instead.
        val detectedPageName = contextChain.asSequence()
            .filterIsInstance<DefaultFeatureContext>()
            .lastOrNull()
            ?.pageName
        TabInteractionTracker.trackTabInteraction(
            receiver = receiver,
            contextChain = contextChain,
            event = TabInteractionEvent(
                tabSelected = tabName,
                pageName = detectedPageName ?: ""
            )
        )
    }

    /**
     * Registers browse.title events, which go to trackSortSelection and become sort interactions.
     */
    fun createTabHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            eventClass = browse.title::class.java,
            receiverClass = EventReceiverScope::class.java,
            handler = { event, contextChain, receiver ->
                trackSortSelection(event, contextChain, receiver)
            }
        )

    fun trackSortSelection(event: title, contextChain: EventContextChain, receiver: EventReceiverScope) {
        val sortName = event.selected.title.lowercase(Locale.ENGLISH)
        sendSortInteraction(
            receiver = receiver,
            contextChain = contextChain,
            sortType = sortName
        )
    }

    /**
     * Collects the seven registrations created above so they can be registered as a group.
     */
    fun allHandlers(): Set<EventHandlerRegistration> =
        setOf(
            createPageEventHandler(),
            createSortHandler(),
            createTabHandler(),
            createFilterHandler(),
            createModuleHandler(),
            createNavigationHandler(),
            createPageViewHandler()
        )

    private fun sendSortInteraction(
        receiver: EventReceiverScope,
        contextChain: EventContextChain,
        sortType: String
    ) {
        // page_name is added twice, first from pageNameFilter and then from
        // ContentAnalytics.buildPageKey; toMap keeps the last pair, so the page_name sent is
        // always the buildPageKey value, while event_detail holds the lowercased sort title.
        receiver.track(
            eventName = "sort interaction",
            moduleType = TelxReceiver.Origin.OTHER,
            analyticsParams = Analytics.contextItems(contextChain)
                .plus(
                    pageNameFilter(
                        contextChain.asSequence()
                            .filterIsInstance<DefaultFeatureContext>()
                            .lastOrNull()
                    )
                )
                .plus(sequenceOf("event_detail" to sortType))
                .plus(
                    "page_name" to ContentAnalytics.buildPageKey(contextChain)
                )
                .toMap()
        )
    }
}
