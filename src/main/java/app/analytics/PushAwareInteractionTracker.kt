/*
 * Keeps a push-driven launch from being reported twice. trackPush reports a PUSH launch
 * interaction with the payload fields and then sets a pending flag. The next trackInteraction
 * clears the flag and skips its own report, and later calls report normally.
 */
package app.analytics

import eventbus.EventContextChain
import java.util.concurrent.atomic.AtomicBoolean
import push.PushEvent
import mparticle.receiver.MParticleReceiver

class PushAwareInteractionTracker {
    private val pushPending = AtomicBoolean(false)

    fun trackInteraction(
        interactionType: InteractionType,
        contextChain: EventContextChain,
        receiver: MParticleReceiver,
    ): Unit = when (pushPending.getAndSet(false)) {
        true -> Unit
        false ->
            LaunchInteractionEvents.trackLaunchInteraction(
                receiver,
                contextChain,
                interactionType
            )
    }

    fun trackPush(
        event: PushEvent,
        contextChain: EventContextChain,
        receiver: MParticleReceiver
    ) {
        LaunchInteractionEvents.reportLaunchInteraction(
            receiver,
            contextChain,
            InteractionType.PUSH,
            event.payload.pushId,
            event.payload.statusCode?.toString(),
            event.payload.source,
            event.payload.campaign
        )
        pushPending.set(true)
    }

}
