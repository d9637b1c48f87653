/*
 * Turns an upstream of state-change events into a flow of Playing transitions only. On each
 * collection, the caller's collector is wrapped in a PlayingFilterCollector.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class PlayingFilterFlow(private val upstream: Flow<PlaybackSessionStateChangedEvent>) :
  Flow<PlaybackSessionStateChangedEvent> {
  override suspend fun collect(collector: FlowCollector<PlaybackSessionStateChangedEvent>) {
    upstream.collect(PlayingFilterCollector(collector))
  }
}
