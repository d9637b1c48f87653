/*
 * Once constructed, starts a loop on the session scope with the main dispatcher that reads the
 * current timeline and emits it as a progress event, waiting delayMs between reads until the scope
 * is cancelled.
 */
package com.evtetec.dmp.media3

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.PlaybackSessionDelegate
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Publishes TimelineProgressEvent [com.evtetec.dmp.PlaybackSessionEvent]s on a regular interval.
 */
class TimelineProgressEventDelegate(
    private val timelineInfoProvider: Provider<TimelineInfo>,
    sessionScope: CoroutineScope,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val delayMs: Long = 200L
) : PlaybackSessionDelegate {

    init {
        sessionScope.launch(Dispatchers.Main) {
            while (isActive) {
                val timelineInfo = timelineInfoProvider.get()
                // tryEmit never suspends and its result is ignored, so an event that cannot be
                // buffered is dropped rather than stalling the loop.
                events.tryEmit(PlaybackSessionEvent.TimelineProgressEvent(timelineInfo))
                delay(delayMs)
            }
        }
    }
}
