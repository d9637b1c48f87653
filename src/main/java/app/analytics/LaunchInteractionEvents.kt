/*
 * Turns app start, push-open and deep-link events from the event bus into one "launch interaction"
 * analytics event sent to an MParticleReceiver. launchHandlers builds three registrations that all
 * use the same PushAwareInteractionTracker instance, and each new call to launchHandlers makes a
 * fresh one. Callers outside the bus go through reportLaunchInteraction, which ends in
 * trackLaunchInteraction. That method looks up a personalized alert in the context chain and
 * flattens every input into string attributes.
 */
package app.analytics

import java.util.Locale
import kotlin.Any
import deeplink.DeepLinkEvent as DeeplinkEvent
import app.context.PersonalizedAlertContext
import app.context.track
import events.StartEvent
import events.EventHandlerRegistration
import eventbus.EventContextChain
import push.PushEvent as BrazeNotificationOpenedEvent
import mparticle.receiver.MParticleReceiver

object LaunchInteractionEvents {
    // Entry point for callers outside this object; forwards to the tracking logic.
    fun reportLaunchInteraction(
        receiver: MParticleReceiver,
        contextChain: EventContextChain,
        type: InteractionType,
        mktgCampaignId: String?,
        notificationId: String?,
        notificationTitle: String?,
        notificationText: String?
    ) {
        trackLaunchInteraction(
            receiver,
            contextChain,
            type,
            mktgCampaignId,
            notificationId,
            notificationTitle,
            notificationText
        )
    }

    fun launchHandlers(): Set<EventHandlerRegistration> {
        // Created once per call and captured by every lambda below, so the three registrations
        // returned together share it.
        val tracker = PushAwareInteractionTracker()
        return setOf(
            EventHandlerRegistration(StartEvent::class.java, MParticleReceiver::class.java) {
                    _: StartEvent,
                    contextChain: EventContextChain,
                    receiver: MParticleReceiver
                ->
                tracker.trackInteraction(InteractionType.DIRECT, contextChain, receiver)
            },
            EventHandlerRegistration(BrazeNotificationOpenedEvent::class.java, MParticleReceiver::class.java) {
                    openedEvent: BrazeNotificationOpenedEvent,
                    contextChain: EventContextChain,
                    receiver: MParticleReceiver
                ->
                tracker.trackPush(openedEvent, contextChain, receiver)
            },
            EventHandlerRegistration(DeeplinkEvent::class.java, MParticleReceiver::class.java) {
                    _: DeeplinkEvent,
                    contextChain: EventContextChain,
                    receiver: MParticleReceiver
                ->
                tracker.trackInteraction(InteractionType.DEEPLINK, contextChain, receiver)
            }
        )
    }

    fun trackLaunchInteraction(
        receiver: MParticleReceiver,
        contextChain: EventContextChain,
        type: InteractionType,
        mktgCampaignId: String? = null,
        notificationId: String? = null,
        notificationTitle: String? = null,
        notificationText: String? = null
    ) {
        // Walks the chain in its sequence order and keeps only the first PersonalizedAlertContext,
        // ignoring any later ones.
        val newsd = contextChain.asSequence().filterIsInstance<PersonalizedAlertContext>().firstOrNull()
        // Without such a context the attribute is "na". Otherwise the item URLs are comma-joined,
        // so two URLs u1 and u2 give "u1,u2".
        val itemUrls = newsd?.let { ContentAnalytics.getItemUrls(it).joinToString(",") } ?: "na"

        track(
            receiver,
            "launch interaction",
            contextChain,
            mapOf<String, Any?>(
                "event_detail" to type.name.lowercase(Locale.ENGLISH),
                "mktg_campaign_id" to mktgCampaignId.orEmpty(),
                "notification_id" to notificationId.orEmpty(),
                "notification_title" to notificationTitle.orEmpty(),
                "notification_text" to notificationText.orEmpty(),
                "personalized_alert" to itemUrls
            )
        )
    }
}
