/*
 * On each collection, feeds the upstream through SessionStateFilterCollector, so collectors see
 * only state-change events. The type check runs once per upstream value.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SessionStateFilterFlow(private val upstream: Flow<Any>) :
  Flow<PlaybackSessionStateChangedEvent> {
  override suspend fun collect(collector: FlowCollector<PlaybackSessionStateChangedEvent>) {
    upstream.collect(SessionStateFilterCollector(collector))
  }
}
