/*
 * Turns module impression events into banner analytics events. The registration from
 * moduleImpressionEventHandler sends each ModuleImpressionEvent, its context chain and receiver to
 * reportModuleImpression, which calls reportBannerEvent with the fixed name "module impression".
 * reportBannerEvent reads page, section, slot and brand from the context chain and reads badge,
 * tap target and text from the content block. It then passes one attribute map to the receiver's
 * trackEvent.
 */
package app.analytics

import app.abc.detail.BreakingNewsComponentDetail
import app.cards2.ComponentData
import app.cards2.ContentBlock
import eventbus.EventContextChain
import events.EventHandlerRegistration
import impression.ModuleImpressionEvent
import app.entity.lead.ZalraTiaContext
import mparticle.receiver.EventReceiverScope
import app.context.ApplicationContext2
import tracking.trackEvent

object BannerAnalytics {

    fun moduleImpressionEventHandler() = EventHandlerRegistration<ModuleImpressionEvent, EventReceiverScope>(
        eventClass = ModuleImpressionEvent::class.java,
        receiverClass = EventReceiverScope::class.java,
    ) { event, contextChain, breakingNewsTileReceiver ->
        reportModuleImpression(event, contextChain, breakingNewsTileReceiver)
    }

    fun reportModuleImpression(
        event: ModuleImpressionEvent,
        contextChain: EventContextChain,
        receiver: EventReceiverScope
    ) {
        reportBannerEvent(
            eventName = "module impression",
            componentData = event.data,
            contextChain = contextChain,
            receiver = receiver,
        )
    }

    /**
     * Maps a BreakingNewsComponentDetail badge to a lowercase label, and maps any other block type
     * to "na". The inner when has no else branch, so adding a badge value means adding a branch
     * here.
     */
    fun contentDetailName(contentBlock: ContentBlock) = when (contentBlock) {
        is BreakingNewsComponentDetail -> when (contentBlock.badge) {
            BreakingNewsComponentDetail.Badge.BREAKING_NEWS -> "breaking news"
            BreakingNewsComponentDetail.Badge.WEATHER_ALERT -> "weather alert"
            BreakingNewsComponentDetail.Badge.WEATHER_ALERTS -> "weather alerts"
            BreakingNewsComponentDetail.Badge.DEVELOPING_NEWS -> "developing news"
        }

        else -> "na"
    }

    fun reportBannerEvent(
        eventName: String,
        componentData: ComponentData,
        contextChain: EventContextChain,
        receiver: EventReceiverScope
    ) {
        // The page key is used three times: as page_name, as the second part of event_detail, and
        // as the fallback for section.
        val pageName = ContentAnalytics.buildPageKey(contextChain)
        // Falls back to the page name when no ZalraTiaContext is in the chain or no tab is
        // selected.
        val sectionName = contextChain.asSequence().filterIsInstance<ZalraTiaContext>().firstOrNull()?.tabSelected
            ?: pageName

        val position = ModuleAnalytics.findSelectedSlot(contextChain, componentData)

        // This is null for any block that is not breaking news, so targetId then becomes "na" and
        // contentName becomes "".
        val breakingNewsComponentDetail = componentData.contentBlock as? BreakingNewsComponentDetail

        // Takes the last path segment of the tap action. Segments [news, 123] give "123", while no
        // tap action or no segments give "na".
        val targetId = breakingNewsComponentDetail?.tapAction?.pathSegments?.lastOrNull() ?: "na"
        val moduleName = contentDetailName(componentData.contentBlock)

        val brandName = contextChain.asSequence().filterIsInstance<ApplicationContext2>().firstOrNull()?.brandName
            ?: "na"

        // For example, brand "na", page "home", module "breaking news" and target "123" join to
        // "na:home:breaking news:123".
        val eventDetail = listOf(
            brandName,
            pageName,
            moduleName,
            targetId
        ).joinToString(":")

        val contentName = breakingNewsComponentDetail?.primaryText ?: ""
        // content_id and editorial_content_id carry the same "moduleName:id2" value. content_type,
        // section2 and banner_status are fixed for every banner event.
        receiver.trackEvent(
            eventName,
            contextChain,
            mutableMapOf(
                "page_name" to pageName,
                "content_type" to "banner",
                "content_name" to contentName,
                "section" to sectionName,
                "section2" to "tile group",
                "section3" to moduleName,
                "content_id" to "$moduleName:${componentData.contentBlock.id2}",
                "module_name" to moduleName,
                "location" to ModuleAnalytics.formatPositionCode(position),
                "event_detail" to eventDetail,
                "story_id" to componentData.contentBlock.id2,
                "banner_status" to "on",
                "editorial_content_id" to "$moduleName:${componentData.contentBlock.id2}",
                "editorial_content_type" to "banner",
            ),
        )
    }
}
