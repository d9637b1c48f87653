/*
 * Keeps the Sentry user identity in step with account activity. It registers three SentryReporter
 * handlers, for SignInEvent, SignOutEvent and ProfileEvent, and all three run the same update. The
 * update reads the profile id from the application context in the event's context chain. Because
 * each event type takes the same path, sign-out also sets the identity from whatever profile that
 * context holds.
 */
package app.analytics

import events.EventHandlerRegistration
import eventbus.EventContextChain
import app.analytics.events.ProfileEvent
import app.analytics.events.SignInEvent
import app.analytics.events.SignOutEvent
import sentry.SentryReporter
import app.context2.ApplicationTelxContext

internal object SentryIdentityEvents {

    fun createIdentityHandler(): EventHandlerRegistration {
        return EventHandlerRegistration(SignInEvent::class.java, SentryReporter::class.java) {
                _: SignInEvent,
                contextChain: EventContextChain,
                receiver: SentryReporter
            ->
            updateSentryIdentity(receiver, contextChain)
        }
    }

    fun createSessionHandler(): EventHandlerRegistration {
        return EventHandlerRegistration(SignOutEvent::class.java, SentryReporter::class.java) {
                _: SignOutEvent,
                contextChain: EventContextChain,
                receiver: SentryReporter
            ->
            updateSentryIdentity(receiver, contextChain)
        }
    }

    fun createEventHandler(): EventHandlerRegistration {
        return EventHandlerRegistration(ProfileEvent::class.java, SentryReporter::class.java) {
                _: ProfileEvent,
                contextChain: EventContextChain,
                receiver: SentryReporter
            ->
            updateSentryIdentity(receiver, contextChain)
        }
    }

    fun sentryHandlers(): Set<EventHandlerRegistration> =
        setOf(
            createEventHandler(),
            createIdentityHandler(),
            createSessionHandler()
        )

    /**
     * Uses the first ApplicationTelxContext found in the chain. If there is none, it builds an
     * IllegalArgumentException and hands it to captureException rather than throwing it. It then
     * returns without calling setUserSwid, so the reporter's identity is left as it was.
     */
    private fun updateSentryIdentity(receiver: SentryReporter, contextChain: EventContextChain) {
        val newsd = contextChain.asSequence().filterIsInstance<ApplicationTelxContext>().firstOrNull()
            ?: return receiver.captureException(IllegalArgumentException("Failed to update Sentry identity. No application context found."))
        receiver.setUserSwid(newsd.profile.id)
    }
}
