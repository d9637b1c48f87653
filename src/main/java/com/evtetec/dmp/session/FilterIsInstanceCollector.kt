/*
 * Passes only values that are PlaybackSessionStateChangedEvent instances on to the downstream
 * collector. Every other value, null included, is dropped.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceCollector(
  private val downstream: FlowCollector<PlaybackSessionStateChangedEvent>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is PlaybackSessionStateChangedEvent) {
      downstream.emit(value)
    }
  }
}
