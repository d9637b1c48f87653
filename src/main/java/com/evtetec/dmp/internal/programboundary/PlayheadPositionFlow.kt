/*
 * Adapts the source event flow into Long playhead values: each collect call collects the source
 * anew through a PlayheadPositionCollector wrapping the downstream collector.
 */
package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PlayheadPositionFlow(
    private val source: Flow<PlaybackSessionEvent>,
) : Flow<Long> {

    override suspend fun collect(collector: FlowCollector<Long>) {
        source.collect(
            PlayheadPositionCollector(
                collector = collector,
            ),
        )
    }
}
