package com.evtetec.dmp.internal.pqoe

import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Switches to the Main dispatcher and queries playback metrics. */
internal suspend fun PqoeSessionManager.getPlaybackMetricsOnMain(): PlaybackMetrics {
    // Suspends until the query has run on Main, then resumes on the caller's dispatcher.
    return withContext(Dispatchers.Main) { queryPlaybackMetrics() }
}
