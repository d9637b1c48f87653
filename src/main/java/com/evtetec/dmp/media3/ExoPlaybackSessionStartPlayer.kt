package com.evtetec.dmp.media3

import androidx.media3.exoplayer.ExoPlayer

/**
 * Records the player initialization start time and waits for the [ExoPlayer] from the player cache.
 */
internal suspend fun ExoPlaybackSession.startPlayer(): ExoPlayer {
    // The start time is taken before waiting on the cache, so the recorded initialization time
    // includes the wait. When pqoeSessionManager is null, no time is recorded but the player is
    // still awaited.
    pqoeSessionManager?.initializePlayerStartTime = System.currentTimeMillis()
    return playerCache.awaitPlayer()
}
