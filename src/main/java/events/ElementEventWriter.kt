/*
 * Serializes RUM elements and writes each one as a single byte chunk through a ChunkWriter,
 * returning the writer's Boolean result.
 */
package events

import batch.events.ElementSerializer
import batch.events.Serializer
import elements.RumElement
import logging.InternalLogger
import storage.ByteChunk
import storage.ChunkWriter
import storage.EventSink
import storage.EventType

internal class ElementEventWriter(
    private val serializer: Serializer,
    private val internalLogger: InternalLogger
) : EventSink<RumElement> {
    override fun write(writer: ChunkWriter, element: RumElement, eventType: EventType): Boolean {
        val serializedElement = ElementSerializer.serialize(element = element, serializer = serializer, internalLogger = internalLogger)
        // If serialization yields null, false is returned and the writer is not called.
        serializedElement ?: return false
        // Only the write is locked, on this instance, so concurrent writes through one
        // ElementEventWriter happen one at a time. Serialization runs outside the lock.
        return synchronized(this) {
            writer.write(
                ByteChunk(
                    serializedElement
                ), null, eventType)
        }
    }
}
