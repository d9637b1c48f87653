package com.jalnovo.sdk.internal.events

import com.jalnovo.sdk.events.MessageEnvelope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Hands the socket messages of one type to whoever collects [messages]. A message that arrives while
 * nobody collects, or while the buffer is full, is dropped.
 */
class MessageEmitter {
    private val flow = MutableSharedFlow<MessageEnvelope>(extraBufferCapacity = 64)

    /** The messages emitted from now on. */
    val messages: Flow<MessageEnvelope> = flow.asSharedFlow()

    fun emit(message: MessageEnvelope) {
        flow.tryEmit(message)
    }
}
