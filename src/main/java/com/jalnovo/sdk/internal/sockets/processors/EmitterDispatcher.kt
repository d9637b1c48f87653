package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.events.MessageEnvelope
import com.jalnovo.sdk.internal.events.MessageEmitter

/**
 * Routes each incoming socket message to the emitter of its type, and gives out that emitter (one
 * per message type urn) to those who listen for the type.
 */
interface EmitterDispatcher {
    fun dispatch(message: MessageEnvelope)

    fun getOrCreateEmitter(urn: String): MessageEmitter
}
