package com.evtetec.dmp.media3

import androidx.media3.exoplayer.ExoPlayer
import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.media3.ads.SgaiAdsManager
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow

/**
 * The text that ExoPlaybackSession.debugString returns: the player's and the service's versions and
 * state, the session's id, index and state, what plays (main content or an interstitial, and whether
 * at the live point), the player's own debug lines and the last error. Read again on every call.
 */
internal class DebugStringProvider(
    private val playerVersion: String,
    private val exoPlaybackService: ExoPlaybackService,
    private val playbackSessionId: String,
    private val sessionIndex: Int,
    private val sessionStateProvider: () -> PlaybackSessionState,
    private val events: Flow<PlaybackSessionEvent>,
    private val playerProvider: () -> ExoPlayer?,
    private val sgaiAdsManager: SgaiAdsManager,
    private val isLiveProvider: () -> Boolean,
    private val livePointProvider: LivePointProvider,
    private val mediaItemPayloadProvider: () -> MediaItemPayload?,
    private val dmpErrorInfoProvider: () -> ErrorInfo?,
) : Provider<String> {
    override fun get(): String {
        val player = playerProvider()
        return buildString {
            appendLine(playerVersion)
            appendLine(exoPlaybackService.debugString())
            appendLine("Session $playbackSessionId [$sessionIndex]: ${sessionStateProvider()}")
            mediaItemPayloadProvider()?.let { appendLine("Media: ${it.mediaItem.mediaId} at ${it.positionMs} ms") }
            appendLine(player.debugPlaybackType(sgaiAdsManager.assetCountForAdGroup()))
            player?.debugIsAtLivePoint(isLiveProvider(), livePointProvider.get())?.takeIf { it.isNotEmpty() }?.let(::appendLine)
            appendLine(player.debugString())
            dmpErrorInfoProvider()?.let { append("Error: $it") }
        }.trimEnd()
    }
}
