/*
 * Implements EventStrategy as an inert stage that never takes an event.
 */
package batch.events

import batch.model.ByteChunk
import batch.model.EventType

class NoOpEventStrategy : EventStrategy {
  override fun setTargetStrategy(targetStrategy: EventStrategy) {
  }

  /**
   * Returning false reports every event as not accepted, whatever its bytes or type.
   */
  override fun accept(event: ByteChunk, bytes: ByteArray?, eventType: EventType): Boolean {
    return false
  }

  override fun flush() {
  }

  override fun onBatchStarted(batchId: String) {
  }

  override fun onBatchFinished(batchId: String) {
  }

  override fun currentState(): EventStrategy.Result? = null
}
