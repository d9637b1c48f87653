package com.evtetec.dmp.media3

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first

/**
 * Suspend function that returns when a state change to `PlaybackSessionState.Prepared` is emitted.
 */
internal suspend fun waitUntilPrepared(events: Flow<PlaybackSessionEvent>) {
    // Suspends until the first matching event, skipping all other event types and states. Throws
    // NoSuchElementException if the flow completes without reaching Prepared.
    events.filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>()
        .first {
            it.newState == PlaybackSessionState.Prepared
        }
}
