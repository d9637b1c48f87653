package com.evtetec.dmp

import kotlinx.coroutines.flow.StateFlow

/** What the playback service knows at the moment of the call: its [state] and the device's media [capabilities]. */
data class PlaybackServiceDataSource(
    val state: PlaybackServiceState,
    val capabilities: StateFlow<MediaCapabilitiesInfo>,
)
