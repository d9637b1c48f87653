/*
 * Passes each collected profile event to the session manager's onProfileEvent, and emit returns
 * only once that handler has returned.
 */
package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileEventCollector(private val manager: PqoeSessionManager) : FlowCollector<PlaybackSessionEvent.ProfileEvent> {
    override suspend fun emit(value: PlaybackSessionEvent.ProfileEvent) {
        manager.onProfileEvent(value)
    }
}
