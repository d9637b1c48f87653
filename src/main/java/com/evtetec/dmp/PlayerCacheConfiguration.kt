package com.evtetec.dmp

/**
 * How the player pool (`PlayerCache`) behaves: at most [maxConcurrentPlayers] players at once, and
 * how long ([availabilityTimeoutMs]) a caller waits for one to become free.
 */
data class PlayerCacheConfiguration(
    val maxConcurrentPlayers: Int,
    val availabilityTimeoutMs: Long,
)
