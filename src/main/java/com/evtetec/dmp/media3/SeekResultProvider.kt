/*
 * Decides whether a requested seek may go ahead and, if it does, moves the ExoPlayer and reports
 * the seek. A seek that skips inserted content goes straight to the SGAI helper. Every other seek
 * is first kept away from the content end, then checked against program boundaries for live
 * streams, or against the SGAI session and interstitial controller for VOD. Only an Applied result
 * that carries a position moves the player, followed in order by the PQoE, marker, Conviva and
 * session events.
 */
package com.evtetec.dmp.media3

import androidx.media3.exoplayer.ExoPlayer

import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.SeekResult
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.conviva.ConvivaBindings
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.programboundary.ProgramBoundarySeekChecker
import com.evtetec.dmp.media3.ads.toAmpSeekCause
import com.evtetec.dmp.media3.ads.SgaiPlayerHelper
import com.evtetec.dmp.sgai.amp.SeekResultType

import javax.inject.Provider

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.MutableSharedFlow

// Seeks are kept at least this far before the end of the content
private const val SEEK_TO_END_BUFFER_MS = 5000L

internal class SeekResultProvider(
    private val timelineInfoProvider: TimelineInfoProvider,
    private val programBoundarySeekChecker: ProgramBoundarySeekChecker,
    private val sgaiPlayerHelperProvider: Provider<SgaiPlayerHelper?>,
    private val isLiveProvider: Provider<Boolean>,
    private val playerProvider: Provider<ExoPlayer?>,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val sdkMarkerManager: SdkMarkerManager,
    private val convivaBindingsProvider: Provider<ConvivaBindings?>,
) {
    fun seek(
        position: Long,
        cause: SeekCause,
        resume: Boolean,
    ): SeekResult {
        // Skipping inserted content bypasses clamping, boundary checks and resume handling;
        // without an SGAI helper there is nothing to skip, so the seek is Blocked.
        if (cause == SeekCause.SkipInsertedContent) {
            val sgaiPlayerHelper = sgaiPlayerHelperProvider.get() ?: return SeekResult.Blocked
            return if (sgaiPlayerHelper.skipInsertedContent()) {
                SeekResult.Applied
            } else {
                SeekResult.Blocked
            }
        }

        val player = playerProvider.get() ?: return SeekResult.Blocked
        // Captured before any seek so that the PQoE event and the SGAI seek request report where
        // playback came from.
        val oldPosition = player.contentPosition

        val timelineInfo = timelineInfoProvider.get()
        val seekResultInfo =
            run {
                // Clamped once here; both the live and the VOD branch start from this value.
                val targetPosition = calculateTargetPosition(timelineInfo, position)
                if (isLiveProvider.get()) {
                    calculateLiveSeekResult(
                        timelineInfo = timelineInfo,
                        targetPosition = targetPosition,
                        cause = cause,
                    )
                } else {
                    calculateVodSeekResult(
                        currentPosition = oldPosition,
                        requestedPosition = position,
                        targetPosition = targetPosition,
                        cause = cause,
                    )
                }
            }

        // Both calculators return a non-null position only together with Applied, so Deferred and
        // Blocked results never move the player or emit anything; the null check also lets the
        // position be used as a Long below.
        if (seekResultInfo.result == SeekResult.Applied && seekResultInfo.position != null) {
            // Reports the raw requested position, not the clamped or boundary-adjusted one.
            pqoeEventFlow.tryEmit(
                PqoeEventData.OnPlaybackSeekStarted(
                    cause = cause,
                    previousPosition = oldPosition,
                    targetPosition = position,
                    willResume = resume,
                ),
            )
            // Going to live ignores the computed position and lets the player pick its default
            // position in the window.
            if (cause == SeekCause.GoToLive) {
                player.seekToDefaultPosition()
            } else {
                // Computed positions are in timeline terms, while seekTo works inside the current
                // window, so the window offset is subtracted; with windowPosition 60000 and
                // position 90000 the player seeks to 30000.
                val windowPosition = timelineInfoProvider.get().windowPosition ?: 0L
                player.seekTo(seekResultInfo.position - windowPosition)
            }

            sdkMarkerManager.onSeek(seekResultInfo.position)
            convivaBindingsProvider.get()?.onSeekStarted(seekResultInfo.position, seekResultInfo.result)

            val duration = timelineInfo.duration

            // Compares the unclamped request, so asking for exactly the duration counts as seeking
            // to live even though the player went to duration minus 5000.
            if ((resume && cause == SeekCause.GoToLive) || (duration != null && position == duration)) {
                events.tryEmit(PlaybackSessionEvent.InternalPlaybackSessionEvent.SeekToLiveEvent)
            } else {
                events.tryEmit(PlaybackSessionEvent.InternalPlaybackSessionEvent.SeekEvent)
            }
        }

        // Runs whenever resume is set and a player exists, including after a Blocked or Deferred
        // result.
        if (resume) {
            player.play()
        }

        return seekResultInfo.result
    }

    /**
     * The program boundary checker may move the target for the given cause before canSeek judges
     * it; the moved value is the one the player seeks to.
     */
    private fun calculateLiveSeekResult(
        timelineInfo: TimelineInfo,
        targetPosition: Long,
        cause: SeekCause,
    ): SeekResultInfo {
        val newTargetPosition =
            programBoundarySeekChecker.calculatePosition(
                cause,
                timelineInfo,
                targetPosition,
            )
        when {
            !programBoundarySeekChecker.canSeek(timelineInfo, newTargetPosition) -> {
                L.debug {
                    "seek blocked position=$newTargetPosition cause=$cause"
                }
                return SeekResultInfo(SeekResult.Blocked, null)
            }

            else -> {
                return SeekResultInfo(SeekResult.Applied, newTargetPosition)
            }
        }
    }

    private fun calculateTargetPosition(
        timelineInfo: TimelineInfo,
        requestedPosition: Long,
    ): Long {
        // With duration 600000 a request for 598000 becomes 595000; without a known duration the
        // request passes through unchanged.
        val targetPosition = timelineInfo.duration?.let { duration -> requestedPosition.coerceAtMost(duration - SEEK_TO_END_BUFFER_MS) } ?: requestedPosition
        if (targetPosition < requestedPosition) {
            L.debug {
                "attempted to seek too close to video end threshold " +
                    "(${SEEK_TO_END_BUFFER_MS.toDuration(DurationUnit.MILLISECONDS).inWholeSeconds}s), seek bounced back to: $targetPosition"
            }
        }
        return targetPosition
    }

    /**
     * The SGAI session sees the unclamped request, but an allowed seek applies the clamped target;
     * with no helper or no session the seek counts as Allowed.
     */
    private fun calculateVodSeekResult(
        currentPosition: Long,
        requestedPosition: Long,
        targetPosition: Long,
        cause: SeekCause,
    ): SeekResultInfo {
        val sgaiPlayerHelper = sgaiPlayerHelperProvider.get()
        val requestResult =
            sgaiPlayerHelper?.sgaiPlaybackSession?.seekRequested(
                from = currentPosition,
                to = requestedPosition,
                cause = cause.toAmpSeekCause(),
            )
        return when (requestResult?.resultType ?: SeekResultType.Allowed) {
            SeekResultType.Allowed -> {
                // A true result from consumeAllowedSkip turns an allowed seek into Blocked; a
                // missing helper or controller yields null and the seek is Applied.
                if (
                    sgaiPlayerHelper?.interstitialController?.consumeAllowedSkip(
                        adgroupIndex = playerProvider.get()?.currentAdGroupIndex,
                    ) == true
                ) {
                    SeekResultInfo(SeekResult.Blocked, null)
                } else {
                    SeekResultInfo(SeekResult.Applied, targetPosition)
                }
            }
            // Deferred carries no position, so the player does not move now; every other result
            // type is Blocked.
            SeekResultType.Deferred -> SeekResultInfo(SeekResult.Deferred, null)
            else -> SeekResultInfo(SeekResult.Blocked, null)
        }
    }
}
