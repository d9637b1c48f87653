package app.analytics

import app.analytics.events.OpenMediaEvent
import app.entity.lead.ZalraTiaContext
import browse.BrowseEvent
import eventbus.EventContextChain
import events.EventHandlerRegistration
import focus.FocusFilter
import display.FocusState2
import mparticle.receiver.EventReceiverScope
import tracking.trackEvent
import app.video.VideoEvent

object ContentViewEvents {
    fun createVideoHandler() = EventHandlerRegistration(VideoEvent::class.java, EventReceiverScope::class.java, ContentViewEvents::reportVideoEvent)
    fun createBrowseHandler() = EventHandlerRegistration(BrowseEvent::class.java, EventReceiverScope::class.java, ContentViewEvents::reportBrowseEvent)
    fun createOpenMediaHandler() = EventHandlerRegistration(OpenMediaEvent::class.java, EventReceiverScope::class.java, ContentViewEvents::reportPodcastOpened)

    fun createContentViewHandlers() = setOf(createBrowseHandler(), createVideoHandler(), createOpenMediaHandler())

    /**
     * Sends a 'content view' event.  The params used depend on the content view context.
     *
     * @param contextChain searched for an ZalraTiaContext that supplies the context params
     * @param extra merged over the context params
     */
    fun EventReceiverScope.sendContentView(contextChain: EventContextChain, extra: Map<String, Any?>? = null) {
        // Only the first ZalraTiaContext in the chain is used. With none, context is null and
        // keyword params are skipped.
        val context = contextChain.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()
        val params = (ContentAnalytics.paramsOrEmpty(context)
                .plus((context?.run(ContentAnalytics::keywordParams) ?: emptySequence())))
                .filter(FocusFilter.forState(FocusState2.IN_FOCUS))
                .toMap()
        // Keys in extra override the context params. With null extra, params are added to
        // themselves, which leaves them unchanged.
        trackEvent("content view", contextChain, params + (extra ?: params))
    }

    fun reportVideoEvent(event: VideoEvent, contextChain: EventContextChain, receiver: EventReceiverScope) = receiver.sendContentView(contextChain)

    fun reportPodcastOpened(event: OpenMediaEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
        // Other media types are ignored, so only podcasts produce a content view here.
        if (event.type == "podcast") {
            receiver.sendContentView(contextChain, mapOf("content_type" to event.type, "content_id" to event.contentId))
        }
    }

    fun reportBrowseEvent(event: BrowseEvent, contextChain: EventContextChain, receiver: EventReceiverScope) = receiver.sendContentView(contextChain)
}
