/*
 * Registers handlers for three events, session start, sign-in and sign-out, each bound to
 * DatadogLogHandler as the receiver. All three forwarders run the same lookup: they take the
 * profile id of the first ApplicationTelxContext in the event's context chain and, if there is
 * one, set it as the handler's SWID. The event object itself is not read by any of them, and
 * nothing here writes a log entry.
 */
package datadog.logging.filter

import app.analytics.events.SessionStartEvent
import app.analytics.events.SignInEvent
import app.analytics.events.SignOutEvent
import app.context2.ApplicationTelxContext
import eventbus.EventContextChain
import events.EventHandlerRegistration
import app.eventbus.EventSource

object InterceptorRegistry {

    /**
     * Builds a new set on each call. Each registration pairs an event class with the receiver
     * class and a lambda that hands the event, its context chain and the receiver to the matching
     * forwarder.
     */
    fun createInterceptors(): Set<EventHandlerRegistration> = setOf<EventHandlerRegistration>(
        EventHandlerRegistration(
            eventClass = SessionStartEvent::class.java,
            receiverClass = DatadogLogHandler::class.java,
            handler = { event, source, receiver ->
                SessionStartForwarder.forward(event, source, receiver)
            },
        ),
        EventHandlerRegistration(
            eventClass = SignInEvent::class.java,
            receiverClass = DatadogLogHandler::class.java,
            handler = { event, source, receiver ->
                SignInForwarder.forward(event, source, receiver)
            },
        ),
        EventHandlerRegistration(
            eventClass = SignOutEvent::class.java,
            receiverClass = DatadogLogHandler::class.java,
            handler = { event, source, receiver ->
                SignOutForwarder.forward(event, source, receiver)
            },
        ),
    )

    // Passes the SWID of the first application context (the session's profile) in the chain to the log handler.
    object SessionStartForwarder {

        fun forward(
            @Suppress("UNUSED_PARAMETER") event: EventSource,
            source: EventContextChain,
            receiver: DatadogLogHandler,
        ): Unit {
            // Only the first ApplicationTelxContext in the chain counts. The walk is lazy, so it stops at
            // the first match.
            val sessionId = source
                .asSequence()
                .filterIsInstance<ApplicationTelxContext>()
                .firstOrNull()
                ?.profile
                ?.id
            val forwardedSessionId = sessionId

            // A missing context, profile or id leaves the handler's current SWID in place
            // rather than clearing it.
            if (forwardedSessionId != null) {
                // setSwid goes directly to the delegate rather than through the log queue, so the
                // id takes effect even while Datadog logging is switched off.
                receiver.setSwid(swid = forwardedSessionId)
            }
        }
    }

    /**
     * Same lookup as SessionStartForwarder: a sign-in re-reads the first application context's
     * profile id and sets it as the SWID.
     */
    object SignInForwarder {

        fun forward(
            @Suppress("UNUSED_PARAMETER") event: EventSource,
            source: EventContextChain,
            receiver: DatadogLogHandler,
        ): Unit {
            val sessionId = source
                .asSequence()
                .filterIsInstance<ApplicationTelxContext>()
                .firstOrNull()
                ?.profile
                ?.id
            val forwardedSessionId = sessionId

            if (forwardedSessionId != null) {
                receiver.setSwid(swid = forwardedSessionId)
            }
        }
    }

    /**
     * Sets rather than clears the SWID. After sign-out, the handler gets whatever profile id the
     * first application context in the chain still carries, and it keeps the previous one if there
     * is none.
     */
    object SignOutForwarder {

        fun forward(
            @Suppress("UNUSED_PARAMETER") event: EventSource,
            source: EventContextChain,
            receiver: DatadogLogHandler,
        ): Unit {
            val sessionId = source
                .asSequence()
                .filterIsInstance<ApplicationTelxContext>()
                .firstOrNull()
                ?.profile
                ?.id
            val forwardedSessionId = sessionId

            if (forwardedSessionId != null) {
                receiver.setSwid(swid = forwardedSessionId)
            }
        }
    }
}
