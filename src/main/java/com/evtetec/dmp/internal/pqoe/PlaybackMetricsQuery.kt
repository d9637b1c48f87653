package com.evtetec.dmp.internal.pqoe

import com.jalnovo.sdk.pqoe.models.PlaybackMetrics

/** Reads the current playback metrics from the metadata provider. */
internal fun PqoeSessionManager.queryPlaybackMetrics(): PlaybackMetrics {
    // Reads the provider on every call; nothing is cached here.
    return metadataProvider.getPqoePlaybackMetrics()
}
