/*
 * Turns entity-page events into analytics calls. A load success becomes a screen view, or a
 * content view for Article2 and Blog2 content; a tab selection becomes a tab interaction, and a
 * content action becomes a content interaction. Failures become "error" events, and opening
 * settings becomes a nav interaction. Each handler looks through the context chain for the first
 * ZalraTiaContext or MeteredHolder, which supply the content reference, page name and display
 * mode. The helpers build attribute pairs as sequences that are joined and turned into maps.
 * describeSaveAction serves both the success and the failure path, so an action uses the same
 * wording in both.
 */
package app.analytics

import app.action.ComponentAction
import app.analytics.events.ContentInteractionEvent
import app.analytics.events.TabInteractionEvent
import app.article.Article2
import app.blog.Blog2
import app.content.Content2.ContentReference2
import app.content.MeteredHolder
import app.context.Analytics
import app.context.trackViewedScreen
import app.abc.detail.TopicLeadComponentDetail
import display.FocusState2
import app.entity.lead.EntityActionEvent
import app.entity.lead.EntityActionFailedEvent
import app.entity.lead.ZalraTiaContext
import app.entity.lead.EntityLoadFailedEvent
import app.entity.lead.EntityLoadSuccessEvent
import app.entity.lead.EntityTabSelectedEvent
import app.entity.lead.SettingsSelectedEvent
import brivetia.EntityViewState
import app.focus.InFocusScreen
import app.di.contentTypeNameOf
import tracking.trackNavInteraction
import mparticle.receiver.EventReceiverScope
import app.screen.UntrackedScreen
import events.EventHandlerRegistration
import java.util.Locale

/**
 * Content interaction and page view analytics handlers.
 */
internal object ContentAnalyticsHandlers {

    /**
     * Track content actions such as save, follow or download.
     */
    private fun leadHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            EntityActionEvent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            val actionName = describeSaveAction(event.action)
            // Only actions that describeSaveAction names are reported. The state-key actions (the
            // other null cases) send nothing.
            if (actionName != null) {
                // With no ZalraTiaContext in the chain, the event is still sent, but contentId,
                // contentType and pageName are all "".
                val sourceRef =
                    context.asSequence()
                        .filterIsInstance<ZalraTiaContext>()
                        .firstOrNull()
                val reference = sourceRef?.reference
                // The content type is computed once and reused for both contentType and pageName,
                // so those two fields always match.
                val contentType = reference?.let { ContentAnalytics.getContentType(it) } ?: ""
                // The action name fills both eventDetails and actionMethod; Follow, for example,
                // sends "follow" in each. actionLocation is always "page".
                ContentInteractionTracker.trackContentInteraction(
                    receiver,
                    context,
                    ContentInteractionEvent(
                        eventDetails = actionName,
                        contentId = reference?.id ?: "",
                        contentType = contentType,
                        actionMethod = actionName,
                        actionLocation = "page",
                        pageName = contentType,
                    ),
                )
            }
        }

    /**
     * Reports a failed content load as an error.
     */
    private fun errorHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            EntityLoadFailedEvent::class.java,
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
     * Track page views when a lead component loads.
     */
    private fun leadDisplayHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            EntityLoadSuccessEvent::class.java,
            EventReceiverScope::class.java,
        ) { _, context, receiver ->
            val leadContext =
                context.asSequence()
                    .filterIsInstance<ZalraTiaContext>()
                    .firstOrNull()
            // Article2 and Blog2 content get a content view tagged "no lead type" instead of a
            // screen view. This branch never looks up a MeteredHolder, so the UntrackedScreen
            // check below doesn't apply to it.
            if (isSpecialContent(leadContext)) {
                with(ContentViewEvents) { receiver.sendContentView(
                    context,
                    mapOf("lead_type" to "no lead type"),
                ) }
            } else {
                val pageEntity =
                    context.asSequence()
                        .filterIsInstance<MeteredHolder>()
                        .firstOrNull()
                // A holder that is an UntrackedScreen ends the handler with nothing sent; the
                // labelled return leaves only this lambda.
                if (pageEntity is UntrackedScreen) {
                    return@EventHandlerRegistration
                }
                val pageName = pageEntity?.let { pageNameParams(it) }
                val contentType = leadContext?.reference?.let { contentPageParams(it) }
                // Both sequences can emit "page_name", and toMap keeps the last pair for a key, so
                // the content type overrides the holder's name. For example, a holder name "home"
                // and a content type "video" give page_name "video". With neither source present,
                // the map is empty.
                val params =
                    (pageName ?: emptySequence()) + (contentType ?: emptySequence())
                // The display mode is IN_FOCUS only when the holder is an InFocusScreen. A null or
                // any other holder gives CARD.
                trackViewedScreen(
                    receiver,
                    context,
                    params.toMap(),
                    displayMode(pageEntity),
                )
            }
        }

    /**
     * Reports a failed content action as an error.
     */
    private fun errorReportHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            EntityActionFailedEvent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            Analytics.trackEvent(
                receiver,
                "error",
                context,
                saveFailureParams(event.action).toMap(),
            )
        }

    /**
     * Track settings page navigation.
     */
    private fun settingsHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            SettingsSelectedEvent::class.java,
            EventReceiverScope::class.java,
        ) { _, context, receiver ->
            trackNavInteraction(
                receiver,
                context,
                "settings",
            )
        }

    /**
     * Track tab interactions on entity pages.
     */
    private fun eventHandler(): EventHandlerRegistration =
        EventHandlerRegistration(
            EntityTabSelectedEvent::class.java,
            EventReceiverScope::class.java,
        ) { event, context, receiver ->
            val leadContext =
                context.asSequence()
                    .filterIsInstance<ZalraTiaContext>()
                    .firstOrNull()
            val entity =
                context.asSequence()
                    .filterIsInstance<MeteredHolder>()
                    .firstOrNull()

            // Determine page name from the entity or layout context
            val entityPageName = entity?.contentTypeNameOf()
            // Precedence is the entity's content-type name first, then the name resolved from the
            // layout context, then "". A null at either step falls through to the next.
            val contextPageName = leadContext?.let { resolvePageName(it) }
            val featuredTabs = entityPageName ?: contextPageName ?: ""
            // Lowercasing with Locale.ENGLISH keeps the output the same whatever the device locale
            // is; under a Turkish locale, "TITLE" would otherwise become "tıtle".
            TabInteractionTracker.trackTabInteraction(
                receiver,
                context,
                TabInteractionEvent(
                    tabSelected = event.title.lowercase(Locale.ENGLISH),
                    pageName = featuredTabs.lowercase(Locale.ENGLISH),
                ),
            )
        }

    /**
     * Registers six handlers. errorHandler and errorReportHandler both send the event name "error"
     * and differ only in their attributes.
     */
    fun allHandlers(): Set<EventHandlerRegistration> =
        setOf(
            leadDisplayHandler(),
            eventHandler(),
            leadHandler(),
            settingsHandler(),
            errorHandler(),
            errorReportHandler(),
        )

    /**
     * A null context or reference gives false.
     */
    private fun isSpecialContent(layoutContext: ZalraTiaContext?): Boolean {
        val contentType = layoutContext?.reference?.type
        // This compares Class objects for equality, so only these two exact classes match and
        // their subclasses don't.
        return contentType == Article2::class.java || contentType == Blog2::class.java
    }

    private fun pageNameParams(holder: MeteredHolder): Sequence<Pair<String, String>> {
        // A null name becomes "", so page_name is always emitted, even when empty.
        val pageName = holder.contentTypeNameOf().orEmpty().lowercase(Locale.ENGLISH)
        return sequenceOf("page_name" to pageName)
    }

    /**
     * With no else branch, this when must cover every ComponentAction subtype, so adding one stops
     * compilation until it is mapped here. The four state-key variants return null, which
     * suppresses the interaction event and leaves a failure's event_detail empty.
     */
    internal fun describeSaveAction(action: ComponentAction): String? =
        when (action) {
            is ComponentAction.SetBookmark -> "save to library"
            is ComponentAction.ClearBookmark -> "remove from library"
            is ComponentAction.Follow -> "follow"
            is ComponentAction.Unfollow -> "unfollow"
            is ComponentAction.AddProgressCompleted -> "mark as read"
            is ComponentAction.RemoveProgressCompleted -> "mark as unread"
            is ComponentAction.Download -> "download"
            is ComponentAction.CancelDownload -> "cancel download"
            is ComponentAction.DeleteDownload -> "remove download"
            is ComponentAction.FollowKey,
            is ComponentAction.BookmarkKey,
            is ComponentAction.ProgressKey,
            is ComponentAction.DownloadStateKey,
            -> null
        }

    private fun contentPageParams(reference: ContentReference2): Sequence<Pair<String, String>> {
        // Computed once, it fills both page_name and content_type, so those two always match.
        val contentType = ContentAnalytics.getContentType(reference)
        return sequenceOf(
            "page_name" to contentType,
            "content_id" to reference.id,
            "content_type" to contentType,
        )
    }

    /**
     * The content type is always sent, taken from action.reference. Only the detail depends on the
     * action name.
     */
    internal fun saveFailureParams(action: ComponentAction): Sequence<Pair<String, String>> {
        val actionName = describeSaveAction(action)
        // "follow" becomes "follow failed"; a state-key action gives a null detail, which is sent
        // as "".
        val detail = actionName?.let { "$it failed" }
        return sequenceOf(
            "event_detail" to (detail ?: ""),
            "content_type" to ContentAnalytics.getContentType(action.reference),
        )
    }

    private fun displayMode(holder: MeteredHolder?): FocusState2 =
        if (holder is InFocusScreen) FocusState2.IN_FOCUS else FocusState2.CARD

    /**
     * Resolve a page name from an ZalraTiaContext for TabInteractionTracker.
     */
    private fun resolvePageName(layoutContext: ZalraTiaContext): String? {
        val viewState = layoutContext.viewState
        val tabState = viewState?.tabState
        // The lead's primary text is used only when the tab state is Loaded and its detail is a
        // TopicLeadComponentDetail. A null or other detail falls through to the content type.
        if (tabState is EntityViewState.EntityTabState.Loaded) {
            val topicLead = tabState.data?.detail as? TopicLeadComponentDetail
            if (topicLead != null) return topicLead.primaryText
        }
        // With neither a topic lead nor a reference, this returns null, and the caller then falls
        // back to "".
        return layoutContext.reference?.let { ContentAnalytics.getContentType(it) }
    }
}
