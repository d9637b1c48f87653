package com.evtetec.dmp.sequential

import android.os.Looper
import androidx.annotation.MainThread
import androidx.media3.exoplayer.ExoPlayer
import com.evtetec.dmp.PlayerCacheConfiguration
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.channels.Channel

/**
 * Cache for [ExoPlayer] instances to manage concurrent playback sessions.
 *
 * This class provides a pooled caching system for ExoPlayer instances, with the following features:
 * - Limits the maximum number of concurrent players based on [configuration.maxConcurrentPlayers]
 * - Uses a [Channel] to manage available players efficiently
 * - Exposes the configured timeout for player acquisition
 * - Automatic cleanup of unused players
 *
 * @property playerFactory Factory function to create new ExoPlayer instances
 * @property configuration Configuration specifying cache behavior and limits
 */
class PlayerCache(
    private val playerFactory: () -> ExoPlayer,
    private val configuration: PlayerCacheConfiguration
) {
    /**
     * Capacity equals the player cap, so every pooled player fits. When the channel is cancelled,
     * the handler only logs the idle players still buffered; they are released through
     * allPlayersSet.
     */
    private var availablePlayersChannel: Channel<ExoPlayer> = Channel(
        capacity = configuration.maxConcurrentPlayers,
        onUndeliveredElement = { player ->
            DmpLogger.w(
                TAG,
                "unable to return player to channel : $player"
            )
        }
    )

    /**
     * Holds every created player, idle or in use. Its size is what the cap is checked against.
     */
    private val allPlayersSet = mutableSetOf<ExoPlayer>()
    private val playersInUse = AtomicInteger(0)

    private fun createPlayer(): ExoPlayer {
        DmpLogger.d(TAG, "Instantiating new player. ${getCacheStats()}")
        return playerFactory().also {
            allPlayersSet.add(it)
        }
    }

    private fun getCacheStats() = "in use: ${playersInUse}, total: $totalPlayers, max: ${configuration.maxConcurrentPlayers}"

    private val totalPlayers: Int
        get() {
            return allPlayersSet.size
        }

    /**
     * All mutable state here is unguarded apart from the counter, so every public entry point
     * requires the main looper.
     */
    private fun verifyApplicationThread() {
        Looper.myLooper().let { currentLooper ->
            if (currentLooper != Looper.getMainLooper()) {
                throw IllegalStateException("PlayerCache is accessed on the wrong thread: ${Thread.currentThread().name}")
            }
        }
    }

    /**
     * Attempts to acquire an ExoPlayer instance from the cache.
     * Will suspend until a player is available.
     *
     * @return an available ExoPlayer
     */
    @MainThread
    suspend fun awaitPlayer(): ExoPlayer {
        verifyApplicationThread()

        // Reuse an idle player before creating one, so the pool grows only when none is idle.
        availablePlayersChannel.tryReceive().getOrNull()
            ?.also { existingPlayer ->
                playersInUse.incrementAndGet()
                DmpLogger.d(TAG, "Acquired existing player from channel")
                return existingPlayer
            }
        DmpLogger.d(TAG, "No available player in the channel. ${getCacheStats()}")
        // no existing players available in the channel, if there is capacity
        // to create a new player then do so and return it. If we have reached 
        // our cap, then we need to wait for a player to be available.
        if (totalPlayers < configuration.maxConcurrentPlayers) {
            // Creating only below the cap keeps totalPlayers at or under maxConcurrentPlayers.
            return createPlayer().also { playersInUse.incrementAndGet() }
        }
        // the max number of players are all in flight, so wait for one to be available
        else {
            DmpLogger.d(TAG, "Waiting for an available player from channel")
            // Suspends until returnPlayer sends a player. A release() meanwhile cancels the
            // channel and this receive throws.
            return availablePlayersChannel.receive().also {
                playersInUse.incrementAndGet()
                DmpLogger.d(TAG, "Acquired player from channel after waiting. ${getCacheStats()}")
            }
        }
    }
    
    /**
     * Returns the number of available players.
     */
    @MainThread
    fun getAvailablePlayersCount(): Int {
        verifyApplicationThread()
        // Counts players not yet created as available: with max 3 and 1 in use this returns 2,
        // even if only one exists.
        return configuration.maxConcurrentPlayers - playersInUse.get()
    }
    
    /**
     * Returns the timeout duration for player availability.
     */
    val configTimeout: Duration
        get() = configuration.availabilityTimeoutMs.toDuration(DurationUnit.MILLISECONDS)

    /**
     * Releases all players in the cache.
     * Any active playback sessions using these players will experience interruptions.
     */
    @MainThread
    fun release(keepChannelOpen: Boolean = false) {
        verifyApplicationThread()

        DmpLogger.i(TAG, "Releasing player cache, keepChannelOpen: $keepChannelOpen")

        // Cancel first so waiters in awaitPlayer are cancelled rather than handed a released
        // player.
        availablePlayersChannel.cancel()
        allPlayersSet.forEach { player ->
            DmpLogger.d(TAG, "Releasing player: $player")
            player.release()
        }
        allPlayersSet.clear()
        playersInUse.set(0)

        if (keepChannelOpen) {
            // Otherwise the channel stays cancelled and returned players cannot be pooled again.
            // This replacement has no undelivered-element logging.
            availablePlayersChannel = Channel(capacity = configuration.maxConcurrentPlayers)
        }
    }
    
    /**
     * Releases players not currently needed based on active playback sessions.
     * This helps reduce resource usage when the number of active sessions changes.
     *
     * @param playbackSessionCount The current number of active playback sessions
     */
    @MainThread
    fun releasePlayersIfPossible(playbackSessionCount: Int) {
        verifyApplicationThread()

        if (playbackSessionCount == 0) {
            DmpLogger.i(TAG, "No active playback sessions, releasing all players.")
            return release(keepChannelOpen = true)
        }
        // Frees at most one idle player per call and never one in use. With 1 session and 2 idle
        // of 3 total, two calls are needed.
        if (playbackSessionCount < totalPlayers) {
            availablePlayersChannel.tryReceive().getOrNull()?.let { player ->
                player.release()
                // Removing it frees a slot under the cap for awaitPlayer to create a new player.
                allPlayersSet.remove(player)
                DmpLogger.d(TAG, "Released unused player: $player. ${getCacheStats()}")
            }
        }
    }
    
    /**
     * Returns an ExoPlayer instance to the cache.
     * If the player cannot be returned to the channel, a warning is logged.
     *
     * @param player The ExoPlayer instance to return to the cache
     */
    @MainThread
    fun returnPlayer(player: ExoPlayer) {
        verifyApplicationThread()

        availablePlayersChannel.trySend(player).apply {
            if (isSuccess) {
                // Decremented only on success. A failed return leaves the player counted in use
                // and still tracked.
                playersInUse.decrementAndGet()
                DmpLogger.d(TAG, "Returned player to cache. ${getCacheStats()}")
            }
            if (isFailure) {
                DmpLogger.w(TAG, "Failed to return player to cache: $player")
            }
        }
    }

    companion object {
        private const val TAG = "DMP_PlayerCache"
    }
}
