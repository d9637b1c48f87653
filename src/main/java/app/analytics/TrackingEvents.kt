/*
 * Turns settings, feed, load-error, filter, scroll and module-impression events into analytics
 * reports sent through an EventReceiverScope. allRegistrations gathers these handlers as
 * EventHandlerRegistration entries, each pairing an event class with the receiver scope type and a
 * handler function, alongside handlers built by ModuleAnalytics and BannerAnalytics. Each handler
 * reads the EventContextChain to derive page keys, slot positions and enclosing contexts, then
 * sends flat string parameters through reportAnalytics or ContentInteractionTracker. Private
 * helpers derive interest-tag values and filter summaries, and resolveComponentName and
 * putIfNotNull are shared extensions.
 */
package app.analytics

import app.analytics.events.ContentInteractionEvent
import app.cards2.ComponentData
import app.cards2.ContentBlock
import app.content.FilterOption.TitledFilterOption
import app.content.contentId
import eventbus.EventContextChain
import events.EventHandlerRegistration
import app.entity.lead.ZalraTiaContext
import events.PrinoTiaContext
import app.feed.ElementEvent
import app.feed.ErrorReport
import app.feed.LoadError
import app.feed.LoadErrorEvent
import app.feed.ModuleImpression
import app.feed.ScrollProgressEvent
import app.feed.SectionLoadError
import app.feed.UnhandledEvent
import app.abc.detail.InterestTagComponentDetail
import app.context.findPlayableContent
import app.reporting.reportAnalytics
import app.entity.lead.SettingsSelectedEvent as SettingsEvent
import cards.lists.isTakeover
import cards.lists.isTakeoverParent
import tracking.trackNavInteraction
import mparticle.receiver.EventReceiverScope
import java.util.Locale

/**
 * Only a navigation interaction labelled "settings" is tracked, and the event's own fields are not
 * read.
 */
fun navigateToSettings(settingsEvent: SettingsEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
  trackNavInteraction(receiver, contextChain, "settings")
}

fun trackElementEvent(event: ElementEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
  // When describeSaveAction yields null for the metadata, the handler returns before reporting
  // anything, so only events that map to a save label are tracked.
  val saveLabel = ContentAnalyticsHandlers.describeSaveAction(event.metadata) ?: return
  // With no reference, id and type become empty strings that still go into the page key: page
  // "home" with label "save" gives "home:::save".
  val contentId = event.reference?.id.orEmpty()
  val contentType = event.reference?.let(ContentAnalytics::getContentType).orEmpty()
  val page = ContentAnalytics.buildPageKey(contextChain)
  // The first PrinoTiaContext in the chain supplies the component data, and without one the slot,
  // module title and position all stay null.
  val componentContext = contextChain.asSequence().filterIsInstance<PrinoTiaContext>().firstOrNull()
  val componentData = componentContext?.componentData
  val slotInfo = componentData?.let { cd -> ModuleAnalytics.findSelectedSlot(contextChain, cd) }
  val entityContent = contextChain.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()?.reference
  val module = slotInfo?.groupTitle
  val position = slotInfo?.let(ModuleAnalytics::formatPositionCode)
  val firstContentId = ContentAnalytics.getFirstContentId(contextChain)
  val itemType = event.reference?.let(ContentAnalytics::getContentType) ?: "na"
  val pageKey = "$page:$contentType:$contentId:$saveLabel"
  // The reported id and type prefer the event's reference, then the reference of the first
  // ZalraTiaContext, then an empty string.
  val resolvedContentId = event.reference?.id ?: entityContent?.id.orEmpty()
  val resolvedContentType = event.reference?.let(ContentAnalytics::getContentType)
    ?: entityContent?.let(ContentAnalytics::getContentType).orEmpty()
  // An interest-tag component reports its tag name and "interest module", and any other case
  // reports "na" and "overflow modal".
  val resolvedModule = componentData?.let(::contentTypeOf) ?: "na"
  val resolvedSources = componentData?.let(::interestModuleName) ?: "overflow modal"
  // The slot's group title is sent as both section and section2.
  ContentInteractionTracker.trackContentInteraction(
    receiver,
    contextChain,
    ContentInteractionEvent(
      eventDetails = pageKey,
      contentId = resolvedContentId,
      contentType = resolvedContentType,
      actionMethod = saveLabel,
      moduleName = resolvedModule,
      actionLocation = resolvedSources,
      pageName = page,
      section = module,
      modulePositionNumber = position,
      section2 = module
    )
  )
}

// This event type has no supported handling; reaching it always throws.
fun trackUnsupported(event: UnhandledEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
  throw NullPointerException()
}

/**
 * Parameters come from saveFailureParams for the event metadata, converted to a map.
 */
fun trackError(event: LoadErrorEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
  receiver.reportAnalytics(
    eventName = "error",
    contextChain = contextChain,
    params = ContentAnalyticsHandlers.saveFailureParams(event.metadata).toMap()
  )
}

fun trackLoadError(event: LoadError, contextChain: EventContextChain, receiver: EventReceiverScope) {
  receiver.reportAnalytics(
    eventName = "error",
    contextChain = contextChain,
    params = mapOf("event_detail" to "load content failed")
  )
}

/**
 * Filter titles are joined and lowercased, so titled options "Movies" and "TV" give "movies|tv".
 */
fun trackFilterInteraction(event: ErrorReport, contextChain: EventContextChain, receiver: EventReceiverScope) {
  val selections = event.filters.joinFilterIds()
  receiver.reportAnalytics(
    eventName = "filter interaction",
    contextChain = contextChain,
    params = mapOf(
      "event_detail" to selections,
      "page_name" to ContentAnalytics.buildPageKey(contextChain)
    )
  )
}

fun trackSectionLoadError(event: SectionLoadError, contextChain: EventContextChain, receiver: EventReceiverScope) {
  // The map is mutable so content_id is added only when the content has a non-null id.
  val details = mutableMapOf("event_detail" to "section load content failed")
  details.putIfNotNull("content_id", event.content.contentId)
  receiver.reportAnalytics(
    eventName = "error",
    contextChain = contextChain,
    params = details
  )
}

fun trackModuleImpression(event: ModuleImpression, contextChain: EventContextChain, receiver: EventReceiverScope) {
  val componentData = event.componentData
  val page = ContentAnalytics.buildPageKey(contextChain)
  // The id of the first ZalraTiaContext reference becomes the content page, or "na" when there is
  // none.
  val contentPage = contextChain.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()?.reference?.id ?: "na"
  val slotInfo = ModuleAnalytics.findSelectedSlot(contextChain, componentData)
  val moduleName = contextChain.resolveComponentName(componentData)
  // The recommendation id is read from a Placeholder2 block's context map and cast to String,
  // defaulting to "na".
  val recommendationId = (componentData.block as? ContentBlock.Block.Placeholder2)?.context?.get("recommendationId") as String? ?: "na"
  val contentId = ModuleAnalytics.resolveContentId(componentData, contentPage)
  // Branch order matters: a block carrying a recommendationId is reported as "recommendation
  // module" even if it is also a takeover, and takeovers use the id of the playable content found
  // in the chain.
  val (contentType, detail) = when {
    (componentData.block as? ContentBlock.Block.Placeholder2)?.context?.get("recommendationId") != null -> "recommendation module" to recommendationId
    componentData.isTakeover() || componentData.isTakeoverParent() -> "takeover" to (contextChain.findPlayableContent()?.id ?: "na")
    else -> "na" to contentPage
  }
  val pageKey = ContentAnalytics.joinPageKey(page, moduleName, detail)
  val params = mutableMapOf(
    "page_name" to page,
    "section" to page,
    "content_id" to contentId,
    "content_type" to contentType,
    "event_detail" to pageKey,
    "module_name" to moduleName,
    "recommendation_id" to recommendationId,
    "location" to ModuleAnalytics.formatPositionCode(slotInfo)
  )
  // Takeover blocks get two extra keys on top of the base parameters, written after the map is
  // built.
  if (componentData.isTakeover() || componentData.isTakeoverParent()) {
    params["section2"] = "takeover"
    params["section3"] = ModuleAnalytics.resolveModuleLabel(contextChain, componentData, moduleName)
  }
  receiver.reportAnalytics(
    eventName = "module impression",
    contextChain = contextChain,
    params = params
  )
}

/**
 * Progress is sent with a percent sign, so a progress of 75 gives "75%".
 */
fun trackPageViewProgress(event: ScrollProgressEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
  receiver.reportAnalytics(
    eventName = "page view progress interaction",
    contextChain = contextChain,
    params = mutableMapOf("event_detail" to "${event.progress}%")
  )
}

/**
 * Three entries come from ModuleAnalytics and BannerAnalytics factories, and the rest bind one
 * event class to one handler function defined here.
 */
fun allRegistrations(): Set<EventHandlerRegistration> {
  return setOf<EventHandlerRegistration>(
  
    EventHandlerRegistration(SettingsEvent::class.java, EventReceiverScope::class.java, ::navigateToSettings),
    EventHandlerRegistration(ElementEvent::class.java, EventReceiverScope::class.java, ::trackElementEvent),
    EventHandlerRegistration(UnhandledEvent::class.java, EventReceiverScope::class.java, ::trackUnsupported),
    ModuleAnalytics.createInteractionHandler(),
    EventHandlerRegistration(LoadError::class.java, EventReceiverScope::class.java, ::trackLoadError),
    EventHandlerRegistration(LoadErrorEvent::class.java, EventReceiverScope::class.java, ::trackError),
    EventHandlerRegistration(ScrollProgressEvent::class.java, EventReceiverScope::class.java, ::trackPageViewProgress),
    EventHandlerRegistration(ErrorReport::class.java, EventReceiverScope::class.java, ::trackFilterInteraction),
    EventHandlerRegistration(SectionLoadError::class.java, EventReceiverScope::class.java, ::trackSectionLoadError),
    ModuleAnalytics.createImpressionHandler(),
    EventHandlerRegistration(ModuleImpression::class.java, EventReceiverScope::class.java, ::trackModuleImpression),
    BannerAnalytics.moduleImpressionEventHandler()
  
  )
}

// Falls back to "all" when no titled filter option is present.
private fun List<*>.joinFilterIds(): String {
  // filterIsInstance drops every element that is not a TitledFilterOption before the titles are
  // taken.
  val ids = asSequence()
    .filterIsInstance<TitledFilterOption>()
    .map(TitledFilterOption::title)
    .ifEmpty { sequenceOf("all") }
  // Locale.ENGLISH keeps the lowercasing independent of the device locale.
  return ids.joinToString("|").lowercase(Locale.ENGLISH)
}

private fun contentTypeOf(componentData: ComponentData): String? {
  // Safe casts yield null unless the data is a Standard component whose block is an
  // InterestTagComponentDetail.
  val detail = (componentData as? ComponentData.Standard<*>)?.block as? InterestTagComponentDetail
  return detail?.let { it.content.interestTag.name }
}

/**
 * This uses the same test as contentTypeOf, so both values are non-null or both null for the same
 * component.
 */
private fun interestModuleName(componentData: ComponentData): String? =
  if (componentData is ComponentData.Standard<*> && componentData.block is InterestTagComponentDetail) {
    "interest module"
  } else null

/**
 * A takeover or takeover parent is always named "takeover", and otherwise the selected slot's
 * group title is used, with "na" when no slot or title is found.
 */
fun EventContextChain.resolveComponentName(componentData: ComponentData): String =
  when {
    componentData.isTakeover() || componentData.isTakeoverParent() -> "takeover"
    else -> ModuleAnalytics.findSelectedSlot(this, componentData)?.groupTitle
  } ?: "na"

/**
 * Returns whether the entry was written, and a null value leaves any existing entry for the key
 * untouched.
 */
fun MutableMap<String, String>.putIfNotNull(key: String, value: String?): Boolean {
  if (value != null) {
    put(key, value.toString())
    return true
  }
  return false
}
