/*
 * Turns feed component clicks and impressions into analytics events. For a click, it works out the
 * content id and type, finds the component's slot in the loaded feed, and derives module, layout
 * and tracking labels. It then sends one "module interaction" map through Analytics.track. To find
 * the slot, it flattens every top-level feed component into ComponentMetadata entries that carry
 * the component's index and the item's position inside it, then matches an entry by block id.
 * BreakingNewsComponentDetail blocks are handled apart from the rest: their clicks go to
 * BannerAnalytics, and they are the only blocks that produce an impression event.
 */
package app.analytics

import android.net.Uri
import app.content.Content2
import app.content.toTargetOrNull
import app.context.Analytics
import app.context.findPlayableContent
import app.abc.detail.BreakingNewsComponentDetail
import app.news.detail.BlogComponentDetail as SelriTiaComponentDetail
import app.abc.detail.ModuleComponentDetail
import app.entity.lead.ZalraTiaContext
import app.projection.BalanceOfPowerComponent as BalanceOfPowerComponent2
import app.projection.ElectionHeaderComponent as ElectionHeaderComponent2
import app.projection.KeyRacesComponent as KeyRacesComponent2
import app.projection.RecentProjectionComponent2
import cards.lists.ContainerDecorator
import component.feed.PrinoTiaViewState
import component.feed.Feed as FeedState
import analytics.ComponentClickEvent as ComponentActionEvent
import events.PrinoTiaContext
import events.ComponentImpressionEvent
import app.cards2.ComponentData
import app.cards2.ComponentDataUtils
import app.cards2.ContentBlock
import sequence.ItemSequenceUtils
import app.abc.detail.AbcLeadImmersivePhotoComponentDetail
import app.abc.detail.AbcLeadImmersiveVideoComponentDetail
import mparticle.receiver.EventReceiverScope
import eventbus.EventContextChain
import events.EventHandlerRegistration
import java.util.Locale

fun isLive(type: String): Boolean = type == "live"

fun isTakeover(type: String): Boolean = type == "takeover"

/**
 * Yields components only when the variant is Loaded and its feed is a LoadedFeed; any other state
 * gives an empty list, so findSlot then returns null.
 */
fun getComponentList(viewState: PrinoTiaViewState): List<ComponentData> {
    val loaded = viewState.variant as? PrinoTiaViewState.FeedState.Loaded
    val feed = loaded?.feed as? FeedState.LoadedFeed
    return feed?.components ?: emptyList()
}

// Yields the block's own id and title, then its children's, descending into nested article and flow blocks.
fun flattenComponents(block: ContentBlock, fallbackText: String?): Sequence<Pair<String, String?>> = when (block) {
    is ContentBlock.Block.ArticleBlock -> {
        // Only ArticleBlock and Flow2 are expanded; every other block type yields an empty
        // sequence, not even its own id.
        val id = block.id
        // A missing header or primary text falls back to the caller's text, and every descendant
        // inherits this title. Example: article "A" titled "Top" with leaf "x" and a Flow2 "f"
        // holding "y" yields (A,Top), (x,Top), (f,Top), (y,Top).
        val title = block.header?.primaryText ?: fallbackText
        val components = block.components
        sequence {
            yield(id to title)
            for (componentData in components) {
                // Nested containers recurse through componentSequence, which calls back into
                // flattenComponents with the current title as the fallback. Leaves yield a single
                // pair.
                when (val child = componentData.block) {
                    is ContentBlock.Block.ArticleBlock, is ContentBlock.Block.Flow2 -> yieldAll(componentSequence(child, title))
                    else -> yield(child.id to title)
                }
            }
        }
    }

    is ContentBlock.Block.Flow2 -> {
        val id = block.id
        // A Flow2 has no header of its own, so it simply passes down the inherited title.
        val title = fallbackText
        val components = block.blocks
        sequence {
            yield(id to title)
            for (componentData in components) {
                when (val child = componentData.block) {
                    is ContentBlock.Block.ArticleBlock, is ContentBlock.Block.Flow2 -> yieldAll(componentSequence(child, title))
                    else -> yield(child.id to title)
                }
            }
        }
    }

    else -> emptySequence()
}

/**
 * Both takeovers and takeover parents replace the id with "takeover:" plus the component id.
 * Example: id "123" on a takeover whose component id is "c9" becomes "takeover:c9".
 */
fun resolveContentId(componentData: ComponentData, id: String): String {
    if (ContainerDecorator.isTakeover(componentData)) {
        return "takeover:${ComponentDataUtils.getComponentId(componentData)}"
    }
    if (ContainerDecorator.isTakeoverParent(componentData)) {
        return "takeover:${ComponentDataUtils.getComponentId(componentData)}"
    }
    return id
}

/**
 * Unlike resolveContentId, this checks only isTakeover, so a takeover parent keeps the reference's
 * own content type.
 */
fun resolveContentType(componentData: ComponentData, reference: Content2.ContentReference2): String {
    if (ContainerDecorator.isTakeover(componentData)) {
        return "takeover"
    }
    return reference.getContentType()
}

/**
 * A non-empty group title always wins. Without one, the name comes from the type: "takeover" gives
 * "takeover", "live" gives "acmestream", and any other type gives "na".
 */
fun resolveModuleName(metadata: ComponentMetadata?, type: String): String {
    val groupName: String? = when {
        metadata != null -> {
            val groupTitle = metadata.groupTitle
            when {
                !groupTitle.isNullOrEmpty() -> groupTitle
                else -> null
            }
        }

        else -> null
    }
    return groupName ?: when {
        isTakeover(type) -> "takeover"
        isLive(type) -> "acmestream"
        else -> "na"
    }
}

/**
 * Only the exact type "live" maps to "live-epg"; every other value, including "", gets
 * "tile-group".
 */
fun resolveLayoutName(type: String): String =
    if (isLive(type)) "live-epg" else "tile-group"

/**
 * For takeovers and their parents, the label is the text of the playable heading found through the
 * context chain, or "na" when there is none. All other components use moduleName.
 */
fun EventContextChain.resolveModuleLabel(componentData: ComponentData, moduleName: String): String =
    when {
        ContainerDecorator.isTakeover(componentData) || ContainerDecorator.isTakeoverParent(componentData) -> {
            val playableItem: ContentBlock.Block.Heading2? = findPlayableContent()
            val text: String? = playableItem?.text
            when {
                text != null -> text

                else -> null
            } ?: "na"
        }

        else -> moduleName
    }

/**
 * Exists so flattenComponents can recurse into nested blocks through this name.
 */
fun componentSequence(block: ContentBlock, fallbackText: String?): Sequence<Pair<String, String?>> =
    flattenComponents(block, fallbackText)

/**
 * The suffix "to" is added only for an exact "takeover" tag. Example: "rp" with tags ["takeover"]
 * gives "rpto".
 */
fun appendTakeoverSuffix(label: String, list: List<String>): String =
    when {
        "takeover" in list -> "${label}to"
        else -> label
    }

/**
 * Returns "not applicable" when either the metadata or its location is null. Otherwise row 2,
 * column 0 gives "r2c0".
 */
fun formatPositionCode(metadata: ComponentMetadata?): String {
    val location = metadata?.location ?: return "not applicable"
    return "r" + location.row + "c" + location.column
}

/**
 * Evaluates lazily and stops at the first id match, so when ids repeat, the earliest feed
 * component wins. mapIndexed passes each component's index in the feed list to buildSlotSequence.
 */
fun findSlot(viewState: PrinoTiaViewState, componentData: ComponentData): ComponentMetadata? =
    getComponentList(viewState)
        .asSequence()
        .mapIndexed(transform = ::buildSlotSequence)
        .flatten()
        .firstOrNull { metadata -> metadata.id == componentData.block.id }

/**
 * An ArticleBlock contributes its own id first, followed by its flattened children. A ListBlock or
 * BannerCard contributes only its children, titled by the list title or the banner header. Any
 * other component contributes its items with a null title.
 */
fun buildSlotSequence(index: Int, componentData: ComponentData): Sequence<ComponentMetadata> {
    val block: ContentBlock = componentData.block
    val sequence: Sequence<Pair<String, String?>> = when (block) {
        is ContentBlock.Block.ArticleBlock -> flattenComponents(block, block.header?.primaryText)
        is ContentBlock.Block.ListBlock -> block.blocks.asSequence().map { item -> pairWithTitle(block, item) }
        is ContentBlock.Card2.BannerCard -> block.components.asSequence().map { item -> pairWithContentType(block, item) }
        else -> ItemSequenceUtils.itemsOf(componentData).map(transform = ::pairWithId)
    }
    // The position counter restarts at 0 for each top-level component, while index stays fixed for
    // that component.
    return sequence.mapIndexed(transform = { i: Int, item: Pair<String, String?> -> createSlot(index, i, item) })
}

/**
 * Called only from buildSlotSequence's BannerCard branch, which is where the cast target comes
 * from.
 */
fun pairWithContentType(block: ContentBlock, item: ComponentData): Pair<String, String?> =
    item.block.id to (block as ContentBlock.Card2.BannerCard).header?.primaryText

/**
 * Called only from buildSlotSequence's ListBlock branch, which is where the cast target comes
 * from.
 */
fun pairWithTitle(block: ContentBlock, item: ComponentData): Pair<String, String?> =
    item.block.id to (block as ContentBlock.Block.ListBlock).title

fun pairWithId(item: ComponentData): Pair<String, String?> =
    item.block.id to null

fun createSlot(index: Int, position: Int, pair: Pair<String, String?>): ComponentMetadata =
    ComponentMetadata(pair.first, pair.second, SlotPosition(index, position))

/**
 * Returns null when the URI has no component_id query parameter.
 */
fun getComponentId(uri: Uri): String? =
    uri.getQueryParameter("component_id")

fun createInteractionHandler(): EventHandlerRegistration =
    EventHandlerRegistration(
        eventClass = ComponentActionEvent::class.java,
        receiverClass = EventReceiverScope::class.java,
        handler = { event, eventContextChain, eventReceiverScope ->
            trackModuleInteraction(event, eventContextChain, eventReceiverScope)
        },
    )

fun trackModuleInteraction(event: ComponentActionEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
    when {
        // Breaking news clicks are fully delegated to BannerAnalytics and skip all the field
        // resolution below.
        event.componentData.block is BreakingNewsComponentDetail -> {
            BannerAnalytics.reportBannerEvent("module interaction", event.componentData, contextChain, receiver)
        }

        else -> {
            val componentData: ComponentData = event.componentData
            // contentId is the editorial id before any takeover rewrite; the payload reports both
            // it and the rewritten contentId2.
            val (contentId, type) = resolveContentIdentity(componentData, contextChain)
            val contentId2 = resolveContentId(componentData, contentId)

            // The slot is null when the chain has no PrinoTiaContext, the feed is not loaded, or
            // no id matches. Position then becomes "not applicable", and the module name falls
            // back to the type-based value.
            val slot: ComponentMetadata? = contextChain.findSelectedSlot(componentData)
            val layoutName = resolveLayoutName(type)
            val moduleName = resolveModuleName(slot, type)

            val pageKey = ContentAnalytics.buildPageKey(contextChain)
            val section = ContentAnalytics.getFirstContentId(contextChain)

            val trackingName = resolveTrackingLabel(event, slot, type)
            val contentName = event.contentName.orEmpty()
            val eventDetail = joinPageKey(pageKey, trackingName, contentName)
            // The URI is parsed only when the event carries one, so componentId stays null
            // otherwise.
            val componentId = event.uri?.let { uri -> getComponentId(Uri.parse(uri)) }

            // Any block that is not a Placeholder2, or whose context lacks the key, reports "na".
            val recommendationId = (event.componentData.block as? ContentBlock.Block.Placeholder2)?.context?.get("recommendationId") as String? ?: "na"
            // The same position string fills both "location" and "module_position_number".
            val position = formatPositionCode(slot)
            val moduleLabel = contextChain.resolveModuleLabel(event.componentData, moduleName)

            // The same type fills content_type and editorial_content_type, whereas the ids differ
            // for takeovers. Lowercasing with Locale.ENGLISH keeps event_detail independent of the
            // device locale.
            val data: MutableMap<String, Any?> = mutableMapOf(
                "page_name" to pageKey,
                "content_id" to contentId2,
                "editorial_content_id" to contentId,
                "content_type" to type,
                "editorial_content_type" to type,
                "content_name" to contentName,
                "event_detail" to eventDetail.lowercase(Locale.ENGLISH),
                "location" to position,
                "recommendation_id" to recommendationId,
                "module_name" to moduleName,
                "section" to (section ?: ""),
                "section2" to layoutName,
                "section3" to moduleLabel,
                "module_position_number" to position,
            )
            // The "component_id" key is left out entirely, rather than sent as null, when the URI
            // has no component id.
            if (componentId != null) {
                data += "component_id" to componentId
            }

            Analytics.track(
                eventReceiverScope = receiver,
                name = "module interaction",
                eventContextChain = contextChain,
                data = data,
            )
        }
    }
}

fun createImpressionHandler(): EventHandlerRegistration =
    EventHandlerRegistration(
        eventClass = ComponentImpressionEvent::class.java,
        receiverClass = EventReceiverScope::class.java,
        handler = { event, eventContextChain, eventReceiverScope ->
            trackModuleImpression(event, eventContextChain, eventReceiverScope)
        },
    )

/**
 * Only BreakingNewsComponentDetail blocks produce an event here; every other impression is
 * ignored. The page name is fixed to "home", the page key to "na" and the content type to
 * "unknown".
 */
fun trackModuleImpression(event: ComponentImpressionEvent, contextChain: EventContextChain, receiver: EventReceiverScope) {
    val block = event.componentData.block
    if (block is BreakingNewsComponentDetail) {
        val name = BannerAnalytics.contentDetailName(block)
        val eventDetail = joinPageKey("na", name, block.primaryText)
        Analytics.track(
            eventReceiverScope = receiver,
            name = "module impression",
            eventContextChain = contextChain,
            data = mapOf(
                "page_name" to "home",
                "content_id" to block.id,
                "content_type" to "unknown",
                "event_detail" to eventDetail.lowercase(Locale.ENGLISH),
            ),
        )
    }
}

/**
 * Uses only the first PrinoTiaContext in the chain. The result is null if there is none or if its
 * viewState is null.
 */
fun EventContextChain.findSelectedSlot(selectedComponentData: ComponentData): ComponentMetadata? =
    asSequence().filterIsInstance<PrinoTiaContext>().firstOrNull()?.viewState?.let { viewState ->
        findSlot(viewState, selectedComponentData)
    }

/**
 * When the content resolves to a reference, its id is used and its type goes through the takeover
 * override; otherwise resolution moves to the fallback rules.
 */
fun resolveContentIdentity(componentData: ComponentData, contextChain: EventContextChain): Pair<String, String> {
    val content = ComponentDataUtils.contentOf(componentData)
    val reference = content?.toTargetOrNull()
    return when {
        reference != null -> reference.id to resolveContentType(componentData, reference)
        else -> resolveFallbackIdentity(componentData, contextChain)
    }
}

/**
 * Order of fallbacks: a BannerCard whose first card resolves gives the banner's own block id and
 * that card's type. Next, a Placeholder2 with a recommendationId gives an entity id and
 * "recommendation module". Anything else gives ("", "").
 */
fun resolveFallbackIdentity(componentData: ComponentData, contextChain: EventContextChain): Pair<String, String> {
    val block = componentData.block
    var entityId: String? = null

    val bannerCard: ContentBlock.Card2.BannerCard? = when {
        block is ContentBlock.Card2.BannerCard -> block
        else -> null
    }
    // Only the first card is inspected; an empty card list, or a first card with no reference,
    // moves on to the next rule.
    val reference = bannerCard?.cards?.firstOrNull()?.let(ComponentDataUtils::contentOf)?.toTargetOrNull()
    return when {
        reference != null -> block.id to reference.getContentType()
        else -> {
            when {
                (block as? ContentBlock.Block.Placeholder2)?.context?.get("recommendationId") != null -> {
                    // When no ZalraTiaContext or reference is present, entityId stays null and the
                    // id becomes "".
                    contextChain.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()?.reference?.id?.let {
                        entityId = it
                    }
                    (entityId ?: "") to "recommendation module"
                }

                else -> "" to ""
            }
        }
    }
}

/**
 * "style:election" is checked first, so a block with both tags is labelled "election".
 */
fun resolveStyleLabel(block: ContentBlock.Block.ArticleBlock, fallback: String): String =
    when {
        "style:election" in block.tags -> "election"
        "module:impression" in block.tags -> fallback
        else -> "na"
    }

/**
 * A missing or blank group title becomes "na"; any other title is lowercased.
 */
fun resolveTrackingLabel(event: ComponentActionEvent, metadata: ComponentMetadata?, type: String?): String {
    val groupLabel: String =
        metadata?.groupTitle
            ?.takeUnless { it.isBlank() }
            ?.lowercase(Locale.ENGLISH)
            ?: "na"
    // The checks run in a fixed order: takeover comes before hero, and hero before live.
    // Type-specific labels apply only to ComponentData.Standard. Example: an ArticleBlock tagged
    // "module:impression" and "takeover" with group title "Top Stories" gives "top storiesto".
    return when {
        ContainerDecorator.isTakeover(event.componentData) -> "takeover"
        ContainerDecorator.isTakeoverParent(event.componentData) -> "takeover"
        event.isHero -> "hero"
        type != null && isLive(type) -> "acmestream"
        else -> when (val componentData = event.componentData) {
            is ComponentData.Standard<*> -> when (val block = componentData.block) {
                is BreakingNewsComponentDetail -> BannerAnalytics.contentDetailName(block)
                is SelriTiaComponentDetail -> "live blog widget"
                is ModuleComponentDetail -> "weather card"
                is AbcLeadImmersiveVideoComponentDetail, is AbcLeadImmersivePhotoComponentDetail -> "lead card"
                is RecentProjectionComponent2 -> appendTakeoverSuffix("rp", block.tags)
                is BalanceOfPowerComponent2 -> appendTakeoverSuffix("bop", block.tags)
                is KeyRacesComponent2 -> appendTakeoverSuffix("kr", block.tags)
                is ElectionHeaderComponent2 -> appendTakeoverSuffix("eh", block.tags)
                is ContentBlock.Block.ArticleBlock -> appendTakeoverSuffix(resolveStyleLabel(block, groupLabel), block.tags)
                else -> groupLabel
            }

            else -> groupLabel
        }
    }
}

/** The functions above, called as ModuleAnalytics.x(...) by the handlers beside this file. */
object ModuleAnalytics {
    /**
     * Each member forwards to the top-level function of the same name and adds no behaviour of its
     * own.
     */
    fun findSelectedSlot(chain: EventContextChain, componentData: ComponentData) = chain.findSelectedSlot(componentData)
    fun formatPositionCode(metadata: ComponentMetadata?) = app.analytics.formatPositionCode(metadata)
    fun resolveContentId(componentData: ComponentData, id: String) = app.analytics.resolveContentId(componentData, id)
    fun resolveModuleLabel(chain: EventContextChain, componentData: ComponentData, moduleName: String) =
        chain.resolveModuleLabel(componentData, moduleName)
    fun createInteractionHandler() = app.analytics.createInteractionHandler()
    fun createImpressionHandler() = app.analytics.createImpressionHandler()
}
