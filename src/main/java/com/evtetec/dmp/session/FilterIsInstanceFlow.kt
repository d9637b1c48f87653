/*
 * Wraps an untyped upstream flow so that each collection sends its values through
 * FilterIsInstanceCollector. The caller therefore receives only state-change events.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FilterIsInstanceFlow(private val upstream: Flow<Any>) :
  Flow<PlaybackSessionStateChangedEvent> {
  override suspend fun collect(collector: FlowCollector<PlaybackSessionStateChangedEvent>) {
    upstream.collect(FilterIsInstanceCollector(collector))
  }
}
