/*
 * Builds event-bus handlers that turn interaction and page events into a "media interaction"
 * tracking call on the receiver scope. Each registration pairs an event class with
 * EventReceiverScope and hands the cast event, its context chain and the receiver to a private
 * handler. Attributes come only from the chain and the caller's builder, so nothing is kept
 * between events.
 */
package analytics.media

import player.ContentSnapshot
import focus.FocusFilter
import app.content.ConsentHolder
import app.content.PageKey as ContentTypeHolder
import app.content.DefaultFeatureContext
import playback.ConsentValue
import playback.MediaEvent
import playback.PageEvent
import playback.PipModeType as TriggerType
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.TelxReceiver
import eventbus.EventContextChain
import events.EventHandlerRegistration
import java.util.Locale

/**
 * Returns the three registrations as a set, all sharing one attribute builder that is invoked once
 * per tracked event with that event's chain.
 */
fun analyticsHandlers(applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>) =
    setOf(interactionHandler(applicationAttributesBuilder), mediaEventHandler(applicationAttributesBuilder), pageViewHandler(applicationAttributesBuilder))

fun mediaEventHandler(applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>) =
    EventHandlerRegistration(MediaEvent::class.java, EventReceiverScope::class.java) { event, chain, receiver ->
        handleMediaEvent(applicationAttributesBuilder, event as MediaEvent, chain, receiver)
    }

fun pageViewHandler(applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>) =
    EventHandlerRegistration(PageEvent::class.java, EventReceiverScope::class.java) { event, chain, receiver ->
        handlePageEvent(applicationAttributesBuilder, event as PageEvent, chain, receiver)
    }

fun interactionHandler(applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>) =
    EventHandlerRegistration(ConsentValue.Interaction::class.java, EventReceiverScope::class.java) { event, chain, receiver ->
        handleInteractionEvent(applicationAttributesBuilder, event as ConsentValue.Interaction, chain, receiver)
    }

private fun handleInteractionEvent(
    applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>,
    event: ConsentValue.Interaction,
    chain: EventContextChain,
    receiver: EventReceiverScope
) {
    // The interaction's name value is sent unchanged as the event detail.
    trackMediaEvent(event.name().value, receiver, chain, applicationAttributesBuilder)
}

private fun handleMediaEvent(
    applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>,
    event: MediaEvent,
    chain: EventContextChain,
    receiver: EventReceiverScope
) {
    throw NullPointerException()
}

private fun handlePageEvent(
    applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>,
    event: PageEvent,
    chain: EventContextChain,
    receiver: EventReceiverScope

) {
    // Page event names become readable details; for example "PAGE_LOADED" becomes "page loaded".
    val actionName = event.name().lowercase().replace("_", " ")
    trackMediaEvent(actionName, receiver, chain, applicationAttributesBuilder)
}

private fun trackMediaEvent(
    detailString: String,
    receiverScope: EventReceiverScope,
    chain: EventContextChain,
    applicationAttributesBuilder: (EventContextChain) -> @JvmSuppressWildcards Sequence<Pair<String, Any>>
) {
    // Pairs are joined in order and toMap keeps the last value per key, so content and playback
    // entries override application attributes of the same name, and event_detail always wins. The
    // feature context taken is the last of its type in the chain, while the consent holder and
    // snapshot are the first.
    receiverScope.track(
        "media interaction",
        TelxReceiver.Origin.OTHER, applicationAttributesBuilder.invoke(chain)
            .plus(contentParams(chain.asSequence().filterIsInstance<DefaultFeatureContext>().lastOrNull(), chain.asSequence().filterIsInstance<ConsentHolder>().firstOrNull()))
            .plus(playbackParams(chain.asSequence().filterIsInstance<ContentSnapshot>().firstOrNull()))
            .plus(sequenceOf("event_detail" to detailString))
            .toMap()
    )
}

/**
 * Without a feature context no content attributes are sent. The page name is replaced by the
 * consent's name only when consent is a Name and the page is "video" or "audio": page "audio" with
 * Name "Podcasts" gives "podcasts", while page "home" stays "home".
 */
private fun contentParams(featureContext: DefaultFeatureContext?, consent: ConsentHolder?) = featureContext?.let {
    val contentType = consent?.consent
    kotlin.sequences.sequenceOf(
        "content_id" to featureContext.contentId,
        "content_name" to featureContext.contentName,
        "content_type" to featureContext.contentType,
        "page_name" to (if (contentType is ContentTypeHolder.Name && (featureContext.pageName == "video" || featureContext.pageName == "audio")) contentType.name else featureContext.pageName).lowercase()
    )
} ?: emptySequence()

/**
 * Yields orientation, the entry FocusFilter builds from focus, then the play location; it is empty
 * when the chain holds no snapshot.
 */
private fun playbackParams(contentSnapshot: ContentSnapshot?) = contentSnapshot?.let { snapshot ->
    sequenceOf("orientation" to snapshot.orientation(), FocusFilter.create(snapshot.focus()))
        .plus(playerLocationParams(snapshot))
} ?: emptySequence()

private fun playerLocationParams(contentSnapshot: ContentSnapshot?) = contentSnapshot?.let { snapshot ->
    val playerType = when {
        snapshot.triggerType().isAutomaticOrManual() -> "pipplayer"
        snapshot.isSticky() -> "stickyplayer"
        else -> "player"
    }
    val videoType = if (snapshot.isLive()) "livevideo" else "mediaplayer"
    // A fixed locale keeps the result independent of the device language; for example, a sticky,
    // live, untriggered player gives "stickyplayer|livevideo".
    val locationDetails = "$playerType|$videoType".lowercase(Locale.ENGLISH)
    sequenceOf("media_play_location" to locationDetails)
} ?: emptySequence()

private fun TriggerType.isAutomaticOrManual() = this == TriggerType.AUTOMATICALLY_TRIGGERED || this == TriggerType.MANUALLY_TRIGGERED
