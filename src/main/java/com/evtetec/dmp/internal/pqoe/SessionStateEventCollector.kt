/*
 * Passes each collected playback session state change to the session manager's
 * onPlaybackStateChanged, one event at a time, since emit returns only after the handler does.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class SessionStateEventCollector(private val manager: PqoeSessionManager) : FlowCollector<PlaybackSessionEvent.PlaybackSessionStateChangedEvent> {
    override suspend fun emit(value: PlaybackSessionEvent.PlaybackSessionStateChangedEvent) {
        manager.onPlaybackStateChanged(value)
    }
}
