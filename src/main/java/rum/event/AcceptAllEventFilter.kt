/*
 * Chunk writer whose accept returns true for every event, whatever its bytes or event type.
 */
package rum.event

import datadog.storage.ByteChunk
import datadog.storage.ChunkWriter
import datadog.storage.EventType

class AcceptAllEventFilter : ChunkWriter {
    override fun accept(
        event: ByteChunk,
        serializedEvent: ByteArray?,
        eventType: EventType
    ): Boolean = true
}
