/*
 * Reads the state of an attached ExoPlayer and of the playback session to answer PQoE metadata
 * queries about positions, latency, live-edge status, buffering, bitrate limits, presentation type
 * and ads. The player is attached through setPlayer and may be null, so each reading falls back to
 * null, false, zero, -1 or the main presentation type until one is set. getPqoePlaybackMetrics is
 * the widest query: it combines the live-edge calculation, download counters pulled from a
 * supplied function, the bandwidth meter estimate and the common playback context, which in turn
 * pulls ad metadata from the injected ad-session lookup.
 */
package com.evtetec.dmp.media3

import androidx.media3.common.C
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.upstream.BandwidthMeter

import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.TimedTextPreferencesInfo
import com.evtetec.dmp.internal.pqoe.MetadataProvider
import com.evtetec.dmp.internal.pqoe.TracksDataProvider
import com.evtetec.dmp.internal.sgai.InsertionType
import com.evtetec.dmp.media3.ads.derivePresentationType
import com.evtetec.dmp.media3.ads.getAdPodData
import com.evtetec.dmp.media3.ads.getAdPodPlacement
import com.evtetec.dmp.media3.ads.getAdSlotData
import com.evtetec.dmp.media3.ads.mel.AdSessionInfo
import com.evtetec.dmp.media3.listeners.PlayerEventListenerState
import com.jalnovo.sdk.pqoe.models.AdMetadata
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PlaybackState
import com.jalnovo.sdk.pqoe.models.PresentationType

@UnstableApi
@OptIn(ExperimentalPqoe::class)
internal class ExoMetadataProvider(
    override val playbackSessionId: String,
    private val dataSource: PlaybackSessionDataSource,
    private val exoTracksDataProvider: ExoTracksDataProvider,
    private val bandwidthMeter: BandwidthMeter,
    private val downloadMetricsProvider: () -> PlayerEventListenerState.DownloadMetrics,
    private val adSessionInfoProvider: (adGroupIndex: Int?) -> AdSessionInfo?,
    private val insertionTypeProvider: (adGroupIndex: Int, adIndexInAdGroup: Int) -> InsertionType?,
): MetadataProvider {

    /**
     * Held mutably so the provider can exist before any player does; reads made while it is null
     * return the fallback values instead of failing.
     */
    internal var player: ExoPlayer? = null

    fun setPlayer(player: ExoPlayer?) {
        this.player = player
    }

    /**
     * A null field means the value could not be worked out, as when there is no player, playback
     * is not live, the window start is unknown or the playlist has no segments.
     */
    data class LiveEdgeInfo(
        val isLiveEdge: Boolean?,
        val seekableRangeEndProgramDateTime: Long?,
    )

    /**
     * Both fields stay null unless a player is set, playback is live and the current window has a
     * known start time.
     */
    private fun getLiveEdgeInfo(): LiveEdgeInfo {
        val player = this.player ?: return LiveEdgeInfo(null, null)
        if (!isLivePlayback) return LiveEdgeInfo(null, null)

        val timeline = player.currentTimeline
        val window = Timeline.Window()
        /**
         * Only the current window is read, so its start time is the base for every program date time
         * here.
         */
        timeline.getWindow(player.currentMediaItemIndex, window)

        val pdt = window.windowStartTimeMs
        if (pdt == C.TIME_UNSET) return LiveEdgeInfo(null, null)

        /**
         * For a live window the player duration is used as the length of the seekable range, so
         * adding it to the window start gives the program date time at the range's end.
         */
        val contentDuration = player.duration
        val mediaPlaylist = (player.currentManifest as? HlsManifest)?.mediaPlaylist
        val segments = mediaPlaylist?.segments
        val contentPosProgramDateTime = pdt + getCappedCurrentPosition(player)
        val seekableProgramDateTime = pdt + contentDuration

        // If there are not any segments in the mediaPlaylist, then we cannot reliably identify live
        // edge, so leave it unknown.
        if (segments == null) return LiveEdgeInfo(null, seekableProgramDateTime)

        /**
         * An empty segment list also leaves the live-edge flag unknown while still reporting the
         * seekable end.
         */
        val lastSegment = segments.lastOrNull() ?: return LiveEdgeInfo(null, seekableProgramDateTime)
        val segmentDurationMs = Util.usToMs(lastSegment.durationUs)

        /**
         * Playback counts as at the live edge when it trails the seekable end by at most three
         * durations of the last segment; with 6000 ms segments, an end at 100000 and a position at
         * 85000 give a gap of 15000, within 18000, so true.
         */
        return LiveEdgeInfo(
            (seekableProgramDateTime - contentPosProgramDateTime) <= 3 * segmentDurationMs,
            seekableProgramDateTime
        )
    }

    /**
     * Any session state not listed here is reported as buffering.
     */
    private fun toPlaybackState(sessionState: PlaybackSessionState): PlaybackState {
        return when(sessionState) {
            PlaybackSessionState.Playing -> PlaybackState.playing
            PlaybackSessionState.Paused -> PlaybackState.paused
            PlaybackSessionState.Rebuffering -> PlaybackState.buffering
            PlaybackSessionState.Seeking -> PlaybackState.seeking
            PlaybackSessionState.Released, PlaybackSessionState.Complete -> PlaybackState.finished
            else -> PlaybackState.buffering
        }
    }

    /**
     * -1 stands for no attached player.
     */
    override val playheadPosition: Long
        get() = player?.currentPosition ?: -1L

    override val segmentPosition: Long?
        get() {
            val exoPlayer = player ?: return null

            return if (isLivePlayback) {
                val windowStartTimeMs = exoPlayer.currentWindowStartTimeMs()

                // A window start of 0 yields 0 rather than a position offset from it.
                if (windowStartTimeMs != 0L) {
                    windowStartTimeMs + getCappedCurrentPosition(exoPlayer)
                } else {
                    0L
                }
            } else {
                // Non-live playback has no window-based position, so the result is null.
                null
            }
        }

    override val isLivePlayback: Boolean
        get() = player?.isCurrentMediaItemLive ?: false

    /**
     * Returns the amount of time we are following behind head of the presentation window, if
     * @property isLivePlayback is true.
     */
    override val liveLatencyAmount: Long?
        get() {
            val exoPlayer = player ?: return null

            if (isLivePlayback) {
                val pdt: Long = exoPlayer.currentWindowStartTimeMs()

                return if (pdt != 0L) {
                    // The window start is added and then subtracted, so the result is duration
                    // minus capped position: a 30000 ms range played at 24000 ms gives a latency
                    // of 6000 ms.
                    pdt + exoPlayer.duration - pdt - getCappedCurrentPosition(exoPlayer)
                } else {
                    0L
                }
            }

            return null
        }


    /**
     * The nullable variant is exposed here, while the metrics built below use
     * totalBufferedDurationOrDefault.
     */
    override val totalBufferedDuration: Long?
        get() = totalBufferedDurationOrNull(player)

    override val timedTextPreference: TimedTextPreferencesInfo
        get() = dataSource.mediaPreferences.timedText

    /**
     * Without a bitrate cap in the media preferences the limit is reported as 0.
     */
    override val maxAllowedVideoBitrate: Long
        get() = dataSource.mediaPreferences.bandwidthLimit.bitrateCap?.toLong() ?: 0L

    override fun getTracksDataProvider(): TracksDataProvider {
        return exoTracksDataProvider
    }

    override fun getPresentationType(): PresentationType {
        val player = player ?: return PresentationType.main
        // While an ad plays, the insertion type is looked up by the current ad group and ad index;
        // that lookup may return null, which derivePresentationType receives as it is.
        if (player.isPlayingAd) {
            return insertionTypeProvider(player.currentAdGroupIndex, player.currentAdIndexInAdGroup).derivePresentationType()
        } else {
            return PresentationType.main
        }
    }

    override fun getPqoeCommonPlaybackContext(): CommonPlaybackContext {
        return CommonPlaybackContext(getAdMetadata(), liveLatencyAmount, playheadPosition, segmentPosition)
    }

    override fun getPqoePlaybackMetrics(): PlaybackMetrics {
        // The live-edge info and the download metrics are each computed once per call and shared
        // by the fields that use them.
        val liveEdgeInfo = getLiveEdgeInfo()
        val downloadMetrics = downloadMetricsProvider()

        return PlaybackMetrics(
            totalBufferedDuration = totalBufferedDurationOrDefault(player),
            sessionBitrateEstimate = bandwidthMeter.bitrateEstimate,
            isLiveEdge = liveEdgeInfo.isLiveEdge,
            sessionBitrateLimit = maxAllowedVideoBitrate,
            mediaBytesDownloaded = downloadMetrics.mediaBytesDownloaded,
            mediaDownloadsTotalCount = downloadMetrics.mediaDownloadTotalCount,
            mediaDownloadTotal = downloadMetrics.mediaDownloadTime,
            getPqoeCommonPlaybackContext(),
            playbackState = toPlaybackState(dataSource.sessionState),
            seekableRangeEndProgramDateTime = liveEdgeInfo.seekableRangeEndProgramDateTime
        )
    }

    override fun isPlayingAd(): Boolean {
        return player?.isPlayingAd ?: false
    }

    fun getAdMetadata(): AdMetadata? {
        // With no player the group index passed on is null; when the lookup finds no ad session,
        // no ad metadata is reported.
        val adSessionInfo =
            adSessionInfoProvider(player?.currentAdGroupIndex) ?: return null
        // The asset whose index matches the current ad index in the group is chosen; if none
        // matches, null is handed to getAdSlotData.
        val assetSession = adSessionInfo.assetSessions?.firstOrNull {
            it.asset.index == player?.currentAdIndexInAdGroup
        }?.asset

        // The first value is the player position in milliseconds narrowed to Int, or 0 without a
        // player.
        return AdMetadata(
            player?.currentPosition?.toInt() ?: 0,
            adSessionInfo.adPodFetchedEventArgs.getAdPodData(
                adSessionInfo.assetSessions
            ),
            adSessionInfo.adPodFetchedEventArgs.getAdPodPlacement(
                adSessionInfo.midrollIndex,
                adSessionInfo.interstitialType
            ),
            assetSession.getAdSlotData()
        )
    }

    companion object {
        const val NO_AD = -1
    }
}
