package com.jalnovo.sdk.internal.sockets.processors

import com.jalnovo.sdk.events.MessageEnvelope
import com.jalnovo.sdk.internal.events.MessageEmitter
import javax.inject.Inject

/**
 * Default implementation of [EmitterDispatcher].
 *
 * Maintains a map of emitters to which incoming messages are dispatched. One emitter is created for each
 * unique message type.
 *
 * See [EmitterDispatcher] for details.
 */
class DefaultEmitterDispatcher @Inject constructor() : EmitterDispatcher {

    private val emitters = mutableMapOf<String, MessageEmitter>()

    override fun dispatch(message: MessageEnvelope) {
        // Envelopes with null data are dropped, as are types with no emitter yet; none is created
        // here.
        message.data?.let { data ->
            synchronized(this) { emitters[message.type] }?.emit(message)
        }
    }

    /**
     * Synchronized so two callers asking for the same urn get one shared emitter.
     */
    @Synchronized
    override fun getOrCreateEmitter(urn: String): MessageEmitter =
        emitters[urn] ?: MessageEmitter().also { emitters[urn] = it }
}
