/*
 * Behaves like FilterIsInstanceCollector. Only PlaybackSessionStateChangedEvent values reach
 * downstream, and nulls or other types are discarded.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.FlowCollector

class SessionStateFilterCollector(
  private val downstream: FlowCollector<PlaybackSessionStateChangedEvent>
) : FlowCollector<Any?> {
  override suspend fun emit(value: Any?) {
    if (value is PlaybackSessionStateChangedEvent) {
      downstream.emit(value)
    }
  }
}
