/*
 * Forwards state-change events downstream only when they report the Playing state. All other
 * events are dropped.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import com.evtetec.dmp.PlaybackSessionState
import kotlinx.coroutines.flow.FlowCollector

class PlayingFilterCollector(
  private val downstream: FlowCollector<PlaybackSessionStateChangedEvent>,
) : FlowCollector<PlaybackSessionStateChangedEvent> {
  override suspend fun emit(value: PlaybackSessionStateChangedEvent) {
    // The check is plain equality, so Prepared, Error and any other state never reach downstream.
    if (value.newState == PlaybackSessionState.Playing) {
      downstream.emit(value)
    }
  }
}
