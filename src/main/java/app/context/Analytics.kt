package app.context

import app.context2.ApplicationTelxContext
import eventbus.EventContextChain
import mparticle.receiver.EventReceiverScope
import mparticle.receiver.MParticleReceiver
import mparticle.receiver.TelxReceiver

/**
 * The handlers' ways of sending an analytics event: each sends the application items of the
 * context chain ([contextItems]) with the event's own attributes, which win on a shared key.
 */
object Analytics {

    /**
     * The application-wide attributes that go with every event: the app's name, build and
     * version and the user's SWID (from the chain's [ApplicationTelxContext]), the platform and
     * environment (from its [ApplicationContext2]). Nearest context first; absent ones add nothing.
     */
    fun contextItems(chain: EventContextChain): Sequence<Pair<String, Any?>> =
        chain.asSequence().flatMap { context ->
            when (context) {
                is ApplicationTelxContext -> sequenceOf(
                    "app_name" to context.appName,
                    "app_build" to context.appBuild,
                    "app_version" to context.appVersion,
                    "swid" to context.profile.id,
                )
                is ApplicationContext2 -> sequenceOf(
                    "platform_type" to context.platform,
                    "envName" to context.environment,
                )
                else -> emptySequence()
            }
        }

    fun trackModule(
        telx: TelxReceiver,
        eventName: String,
        chain: EventContextChain,
        analyticsParams: Map<String, Any?>,
        moduleType: TelxReceiver.Origin,
    ) {
        telx.track(eventName, moduleType, contextItems(chain).toMap() + analyticsParams)
    }

    fun track(
        eventReceiverScope: MParticleReceiver,
        name: String,
        eventContextChain: EventContextChain,
        data: Map<String, Any?>,
    ) = trackModule(eventReceiverScope, name, eventContextChain, data, TelxReceiver.Origin.OTHER)

    fun trackEvent(
        receiver: EventReceiverScope,
        name: String,
        context: EventContextChain,
        attributes: Map<String, Any?> = emptyMap(),
    ) = track(receiver, name, context, attributes)

    fun trackGeneral(
        receiver: EventReceiverScope,
        name: String,
        context: EventContextChain,
        attributes: Map<String, Any?>,
    ) = track(receiver, name, context, attributes)
}

fun track(receiver: MParticleReceiver, name: String, contextChain: EventContextChain, data: Map<String, Any?>) =
    Analytics.track(receiver, name, contextChain, data)
