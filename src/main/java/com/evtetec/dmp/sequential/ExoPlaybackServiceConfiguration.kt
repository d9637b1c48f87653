package com.evtetec.dmp.sequential

import com.evtetec.dmp.ExoConfigParams
import com.evtetec.dmp.PlayerCacheConfiguration

/**
 * Represents configuration for `ExoPlaybackService`
 *
 * @param enablePlaybackSessionPreloading Determines if the playback service will preload
 * playback sessions
 * @param playerCacheConfiguration provide [PlayerCacheConfiguration] class specifying configuration for `PlayerCache`
 * @param exoConfigParams provide [ExoConfigParams] class specifying the configuration for exoplayer
 */
data class ExoPlaybackServiceConfiguration(
    val enablePlaybackSessionPreloading: Boolean,
    val playerCacheConfiguration: PlayerCacheConfiguration,
    val exoConfigParams: ExoConfigParams,
) {
    /**
     * Default enables session preloading, pools at most three players and allows 3000 ms for a
     * player to become available.
     */
    companion object {
        val Default =
            ExoPlaybackServiceConfiguration(
                enablePlaybackSessionPreloading = true,
                playerCacheConfiguration =
                    PlayerCacheConfiguration(
                        maxConcurrentPlayers = 3,
                        availabilityTimeoutMs = 3000,
                    ),
                exoConfigParams =
                    ExoConfigParams(
                        maxBufferMs = 20000,
                        minBufferMs = 5000,
                        minPlayerRebufferMs = 500,
                        minPlayerRebufferFactorMs = 2000,
                    ),
            )
    }
}
