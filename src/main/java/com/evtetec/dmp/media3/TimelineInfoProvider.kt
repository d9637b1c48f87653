/*
 * Builds a TimelineInfo snapshot on each get call from the current ExoPlayer, the live flag and
 * the media payload, all read through providers. A coroutine started in init listens to break
 * events and keeps breakProgress, which is added to the playhead while a live ad plays. Three
 * fields persist between calls: the program date time at position zero, the break progress, and
 * the timeline type, which is fixed once a playlist type is known.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.TimelineType
import javax.inject.Provider
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class TimelineInfoProvider(
    private val playerProvider: Provider<ExoPlayer>,
    private val livePointProvider: Provider<Boolean>,
    private val mediaPayloadProvider: Provider<MediaItemPayload?>,
    scope: CoroutineScope,
    events: Flow<PlaybackSessionEvent>,
    private val playlistTypeProvider: (() -> Number)? = null,
) : Provider<TimelineInfo> {

    /**
     * get reads this again while it is null or 0 and keeps the first non-zero value.
     */
    private var zeroPositionProgramDateTime: Long? = null

    /**
     * The init collector writes this and get reads it; it resets to 0 when a break content
     * sequence ends.
     */
    private var breakProgress = 0L

    private var timelineType: TimelineType = TimelineType.Unknown

    init {
        scope.launch {
            // Only BreakableEvent subtypes are collected, and any other subtype leaves
            // breakProgress unchanged.
            events.filterIsInstance<PlaybackSessionEvent.BreakableEvent>().collect {
                when (it) {
                    is PlaybackSessionEvent.BreakContentSequenceEndedEvent -> breakProgress = 0L
                    is PlaybackSessionEvent.BreakProgressEvent -> breakProgress =
                        it.playHeadPositionMs
                    else -> Unit
                }
            }
        }
    }

    override fun get(): TimelineInfo {
        val player = playerProvider.get()

        if (zeroPositionProgramDateTime == null || zeroPositionProgramDateTime == 0L) {
            zeroPositionProgramDateTime = player?.currentWindowStartTimeMs()
        }

        val currentTimeline = player?.currentTimeline

        // This is the window for the current media item. Without a player or timeline it is null,
        // which makes both window start and duration 0.
        val period: Timeline.Window? = if (player != null && currentTimeline != null) {
            val currentMediaItemIndex = player.currentMediaItemIndex
            currentTimeline.getWindow(
                currentMediaItemIndex,
                Timeline.Window()
            )
        } else null

        val windowStartTimeMs: Long = period?.positionInFirstPeriodMs ?: 0L

        // A provided playlist type overrides the manifest. Otherwise a non-HLS manifest gives
        // null, and the timeline type stays Unknown.
        val playlistType: Int? = if (playlistTypeProvider != null)
            playlistTypeProvider().toInt()
        else
            (period?.manifest as? HlsManifest)?.mediaPlaylist?.playlistType

        updateTimelineType(playlistType)

        // The playhead is window start plus the position in the window: a window start of 60000
        // and a content position of 5000 give 65000.
        val result = TimelineInfo(
            type = timelineType,
            playheadPosition = windowStartTimeMs + getPlayheadPositionInWindow(),
            zeroPositionProgramDateTime = zeroPositionProgramDateTime ?: 0L,
            windowPosition = windowStartTimeMs,
            duration = getDuration(period),
            windowOpen = player?.isCurrentMediaItemLive == false,
            live = livePointProvider.get()
        )
        return result
    }

    private fun getDuration(period: Timeline.Window?): Long {
        val player = playerProvider.get()

        // Duration is 0 when there is no window, or when a player reports no content duration.
        if (period == null || player != null && player.contentDuration == C.TIME_UNSET) {
            return 0L
        }

        // For live content, duration is window start plus the larger of default position and
        // content position: 10000 + max(30000, 25000) = 40000.
        return if (isLive()) {
            period.positionInFirstPeriodMs + max(
                period.defaultPositionMs,
                player?.contentPosition ?: 0L
            )
        } else {
            player?.contentDuration ?: 0
        }
    }

    private fun getPlayheadPositionInWindow(): Long {
        val player = playerProvider.get()
            ?: return C.TIME_UNSET

        return when {
            // During a live ad, the last reported break progress is added to the content position.
            isLive() && player.isPlayingAd -> player.contentPosition + breakProgress
            else -> player.contentPosition
        }
    }

    /**
     * The player's live flag is checked first, and the payload's isLive is the fallback.
     */
    private fun isLive(): Boolean {
        val player = playerProvider.get()
        return if (player?.isCurrentMediaItemLive == true)
            true
        else
            mediaPayloadProvider.get()?.isLive == true
    }

    private fun updateTimelineType(playlistType: Int?) {
        // Resolved once, from the first known playlist type (2 = HLS EVENT, 0 = unknown)
        if (timelineType == TimelineType.Unknown && playlistType != null) {
            // Live with EVENT gives LiveComplete and live with unknown gives LiveSlide; any other
            // type, or content that is not live, gives Vod.
            timelineType = when {
                isLive() && playlistType == 2 -> TimelineType.LiveComplete
                isLive() && playlistType == 0 -> TimelineType.LiveSlide
                else -> TimelineType.Vod
            }
        }
    }
}
