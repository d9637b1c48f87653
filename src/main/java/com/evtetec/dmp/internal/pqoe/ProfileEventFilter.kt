package com.evtetec.dmp.internal.pqoe

import com.evtetec.dmp.PlaybackSessionEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

/** Passes on only the [PlaybackSessionEvent.ProfileEvent] items of this flow. */
internal fun Flow<Any?>.profileEvents(): Flow<PlaybackSessionEvent.ProfileEvent> =
    filterIsInstance<PlaybackSessionEvent.ProfileEvent>()
