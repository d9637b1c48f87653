package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * Passes on only the [PlaybackSessionEvent.PlaybackSessionStateChangedEvent] items of this flow.
 */
internal fun Flow<Any?>.sessionStateEvents(): Flow<PlaybackSessionEvent.PlaybackSessionStateChangedEvent> =
    filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>()
