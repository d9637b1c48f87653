/*
 * Turns Media3 media-source load callbacks into playback session events and PQoE events, and
 * pushes both onto shared flows with tryEmit. Load starts record per-URI request times and the
 * moment the first audio or video segment begins. Load completions treat the first manifest as the
 * main playlist, which also triggers CDN selection, and treat every later manifest as a variant
 * playlist; they also feed the byte, time and count download metrics. Manifest load errors record
 * failed CDNs. All state shared across callbacks lives in PlayerEventListenerState, and the
 * main/variant split rests on mainPlaylistLoaded, which this class only ever sets to true.
 */
package com.evtetec.dmp.media3.listeners

import android.net.Uri
import android.os.SystemClock
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.hls.playlist.HlsMultivariantPlaylist
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.MediaSourceEventListener
import com.evtetec.dmp.DownloadInfo
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.UrlInfo
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.media3.findVariant
import com.evtetec.dmp.media3.ads.debugLog
import com.jalnovo.sdk.pqoe.models.MediaSegmentType
import kotlinx.coroutines.flow.MutableSharedFlow
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import java.io.IOException

/**
 * Reports playback session and PQoE events derived from media source load events.
 */
@UnstableApi
internal class MediaSourceListener(
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    private val sessionPositionType: PositionType,
    private val state: PlayerEventListenerState,
    private val timelineProvider: () -> Timeline?,
) : MediaSourceEventListener {
    companion object {
        /**
         * Only loads of these data types, plus default-track .mp4 loads, add bytes and time to the
         * download metrics in onLoadCompleted.
         */
        val datatypes = setOf(C.DATA_TYPE_MEDIA, C.DATA_TYPE_MANIFEST, C.DATA_TYPE_MEDIA_INITIALIZATION, C.DATA_TYPE_DRM)
    }

    /**
     * The first manifest to complete becomes the main playlist, and every later manifest
     * completion is handled as a variant. After each manifest, the first video size is attempted
     * until one has been sent.
     */
    override fun onLoadCompleted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val isManifest = mediaLoadData.dataType == C.DATA_TYPE_MANIFEST
        logcat(LogPriority.INFO) { "onLoadCompleted: mediaPeriodId:${mediaPeriodId.debugLog()} isManifest:$isManifest- ${createDownloadInfo(loadEventInfo)} " }

        if (isManifest) {
            if (!state.mainPlaylistLoaded) {
                state.mainPlaylistLoaded = true
                handleMainPlaylistLoad(loadEventInfo)
                handleCdnSelection(loadEventInfo.uri)
            } else {
                handleVariantPlaylistLoad(loadEventInfo, mediaLoadData.trackFormat, windowIndex)
                processVariantPlaylistLoadPqoeEvent(loadEventInfo, mediaLoadData.trackFormat, windowIndex)
            }
            maybeSendFirstVideoSize(windowIndex)
        }

        // Runs on completion and on error alike, so failed media segment loads are counted too.
        maybeIncrementDownloadCounter(mediaLoadData, loadEventInfo)

        // For example, a default-track load whose path ends in .ts and whose data type is outside
        // datatypes adds nothing here, even though isAudioOrVideoSegment accepts .ts.
        val shouldTrackDownloadMetrics = isManifest || 
            mediaLoadData.dataType in datatypes ||
            (mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT && isMp4FileType(loadEventInfo))
        if (shouldTrackDownloadMetrics) {
            state.downloadMetrics.addBytesDownloaded(loadEventInfo.bytesLoaded)
            state.downloadMetrics.addDownloadTimeSpent(loadEventInfo.loadDurationMs)
        }
    }

    /**
     * wasCanceled and error are not examined, so any failed or canceled manifest load marks its
     * host as a failed CDN.
     */
    override fun onLoadError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        maybeIncrementDownloadCounter(mediaLoadData, loadEventInfo)

        val uri = loadEventInfo.uri

        if (mediaLoadData.dataType == C.DATA_TYPE_MANIFEST) {
            // Only the base URL is recorded, so a failure of any playlist on that host counts
            // against the CDN.
            handleCdnFailure(uri)
        }
    }

    override fun onLoadStarted(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, retryCount: Int) {
        // Keyed by URI, so a retry or reload of the same URI overwrites the earlier start time
        // that createDownloadInfo later reads.
        state.requestStartTimes[loadEventInfo.uri] = loadEventInfo.elapsedRealtimeMs


        // Set only once per state object, using wall-clock milliseconds rather than
        // elapsedRealtime, at the first audio or video segment load start.
        if (state.readyPlayerStartTime == null && isAudioOrVideoSegment(mediaLoadData, loadEventInfo)) {
            state.readyPlayerStartTime = System.currentTimeMillis()

            state.readyPlayerStartTime?.let {
                pqoeEventFlow.tryEmit(PqoeEventData.Internal.ReadyPlayerStartTime(it.toLong()))
            }
        }
    }

    /**
     * Compares by scheme and host only, so manifests from different paths on the same host never
     * emit a new selection. Each change appends one entry to allCdns and reports the failed list
     * gathered so far.
     */
    private fun handleCdnSelection(uri: Uri) {
        val baseLoadUrl = extractBaseUrl(uri)

        if (state.currentCdn?.url != baseLoadUrl) {
            logcat(LogPriority.DEBUG) { "loaded main playlist using CDN: $baseLoadUrl" }
            val newCdn = UrlInfo(
                url = baseLoadUrl,
                tracking = state.currentCdnTracking,
            )
            state.currentCdn = newCdn
            state.allCdns += newCdn
            events.tryEmit(
                PlaybackSessionEvent.CdnSelectionEvent(
                    cdn = newCdn,
                    fallbackFailList = state.failedCdns.toList(),
                    cdns = state.allCdns.toList(),
                ),
            )
        }
    }

    /**
     * Tracking comes from the current CDN, not from the failed URI.
     */
    private fun handleCdnFailure(failedUri: Uri) {
        val baseUrl = extractBaseUrl(failedUri)
        val failedCdnInfo = UrlInfo(url = baseUrl, tracking = state.currentCdnTracking)

        logcat(LogPriority.ERROR) { "CDN failure: $baseUrl" }
        state.failedCdns += failedCdnInfo
    }

    private fun extractBaseUrl(uri: Uri): String {
        val scheme = uri.scheme ?: "https"
        val host = uri.host ?: return uri.toString()
        return "$scheme://$host"
    }

    /**
     * Duration runs from the start time recorded in onLoadStarted up to now on the elapsedRealtime
     * clock, and falls back to loadDurationMs when no start was recorded. The status code is
     * always 200.
     */
    private fun createDownloadInfo(loadEventInfo: LoadEventInfo): DownloadInfo {
        val uri = loadEventInfo.uri
        val duration = state.requestStartTimes[uri]?.let { startTime ->
            SystemClock.elapsedRealtime() - startTime
        } ?: loadEventInfo.loadDurationMs

        return DownloadInfo(
            latencyInMsec = loadEventInfo.loadDurationMs,
            httpStatusCode = 200,
            durationInMsec = duration,
            uri = uri.toString(),
            bytesDownloaded = loadEventInfo.bytesLoaded.toInt(),
        )
    }

    /**
     * Uses the load's own track format, or else the format of the manifest variant whose URL
     * equals the loaded URI. If neither is found, no event is emitted.
     */
    private fun handleVariantPlaylistLoad(loadEventInfo: LoadEventInfo, format: Format?, windowIndex: Int) {
        val downloadInfo = createDownloadInfo(loadEventInfo)

        val finalFormat = format ?: getManifest(windowIndex)?.let { manifest ->
            findVariant(manifest) { it.url == loadEventInfo.uri }
        }?.format ?: return

        events.tryEmit(
            PlaybackSessionEvent.VariantPlaylistInfoEvent(
                info = downloadInfo,
                position = sessionPositionType.positionMs(),
                peakBitrate = finalFormat.peakBitrate,
                averageBitrate = finalFormat.averageBitrate,
                bitrate = finalFormat.bitrate,
                height = finalFormat.height,
                width = finalFormat.width,
                frameRate = finalFormat.frameRate,
                channelCount = finalFormat.channelCount.toString(),
                serviceId = 1,
            ),
        )
    }

    /**
     * Emits only when the state reports this URI and segment type as due for reporting. The
     * rendition supplies only the language and name, while the bitrate, resolution and frame rate
     * come from the format.
     */
    private fun processVariantPlaylistLoadPqoeEvent(loadEventInfo: LoadEventInfo, format: Format?, windowIndex: Int) {
        val trackInfo = getTrackInfo(loadEventInfo.uri, windowIndex)
        val rendition = trackInfo.first
        val type = trackInfo.second
        if (state.shouldReportPlaybackVariantFetchedEvent(loadEventInfo.uri, type)) {
            val variant = findVariant(getManifest(windowIndex)) { it.url == loadEventInfo.uri }
            val finalFormat = format ?: variant?.format
            pqoeEventFlow.tryEmit(
                PqoeEventData.OnVariantPlaylistFetched(
                    uri = loadEventInfo.uri,
                    mediaSegmentType = type,
                    playlistAverageBandwidth = finalFormat?.averageBitrate,
                    playlistBandwidth = finalFormat?.peakBitrate,
                    playlistChannels = finalFormat?.channelCount.toString(),
                    playlistLanguage = rendition?.format?.language,
                    playlistName = rendition?.name,
                    playlistResolution = finalFormat?.let { format -> "${format.width}x${format.height}" },
                    variantFetchedDuration = loadEventInfo.loadDurationMs.toInt(),
                    playlistFrameRate = finalFormat?.frameRate?.toDouble(),
                ),
            )
        }
    }

    /**
     * The start time prefers the value recorded in onLoadStarted and otherwise uses the event's
     * elapsedRealtimeMs.
     */
    private fun handleMainPlaylistLoad(loadEventInfo: LoadEventInfo) {
        val downloadInfo = createDownloadInfo(loadEventInfo)
        events.tryEmit(
            PlaybackSessionEvent.MainPlaylistInfoEvent(
                info = downloadInfo,
                position = sessionPositionType.positionMs(),
                serviceId = 0,
            ),
        )
        pqoeEventFlow.tryEmit(
            PqoeEventData.OnMainPlaylistFetched(
                uri = loadEventInfo.uri,
                multivariantFetchedDuration = loadEventInfo.loadDurationMs.toInt(),
                multivariantFetchedStartTime = state.requestStartTimes[loadEventInfo.uri] ?: loadEventInfo.elapsedRealtimeMs,
                playheadPosition = sessionPositionType.positionMs(),
            ),
        )
    }

    /**
     * Counts only media-type loads that are audio or video segments, so init, DRM and manifest
     * loads never increase the count.
     */
    private fun maybeIncrementDownloadCounter(mediaLoadData: MediaLoadData, loadEventInfo: LoadEventInfo) {
        if (mediaLoadData.dataType == C.DATA_TYPE_MEDIA && isAudioOrVideoSegment(mediaLoadData, loadEventInfo)) {
            state.downloadMetrics.incrementDownloadTotalCount()
        }
    }

    private fun isAudioOrVideoSegment(mediaLoadData: MediaLoadData, loadEventInfo: LoadEventInfo): Boolean {
        // The last path segment after its final dot, such as "ts" for "seg12.ts". A segment
        // without a dot is returned whole, and a URI without path segments gives null.
        val isFragmented = loadEventInfo.uri.lastPathSegment?.substringAfterLast(".")
        return (mediaLoadData.trackType == C.TRACK_TYPE_AUDIO) ||
            (mediaLoadData.trackType == C.TRACK_TYPE_VIDEO) ||
            (mediaLoadData.trackType == C.TRACK_TYPE_DEFAULT && (isFragmented == "mp4" || isFragmented == "ts"))
    }

    private fun isMp4FileType(loadEventInfo: LoadEventInfo): Boolean {
        val segments = loadEventInfo.uri.lastPathSegment?.substringAfterLast(".")
        return segments == "mp4"
    }

    /**
     * Picks the first manifest variant with a positive width. If none is found, or its aspect
     * ratio is zero, the flag stays false and the next manifest load tries again.
     */
    private fun maybeSendFirstVideoSize(windowIndex: Int) {
        if (!state.firstVideoSizeSent) {
            val rendition = findVariant(getManifest(windowIndex), matches = { it.format.width > 0 })?.format

            if (rendition != null) {
                handleVideoSizeChanged(
                    PlaybackSessionEvent.VideoSizeEvent(
                        width = rendition.width,
                        height = rendition.height,
                    ),
                )
            }
        }
    }

    /**
     * The flag is set only after a non-zero aspect ratio passes, so exactly one size event gets
     * through this path.
     */
    private fun handleVideoSizeChanged(videoSizeEvent: PlaybackSessionEvent.VideoSizeEvent) {
        // Ignore empty aspect ratio events
        if (videoSizeEvent.aspectRatio() == 0.0f) return

        state.firstVideoSizeSent = true
        events.tryEmit(videoSizeEvent)
    }

    /**
     * Matches the URI against the audio, subtitle and closed-caption renditions. An audio/ MIME
     * prefix gives audio, text/ gives subtitle, and anything else, including no match, gives
     * video.
     */
    private fun getTrackInfo(uri: Uri, windowIndex: Int): Pair<HlsMultivariantPlaylist.Rendition?, MediaSegmentType> {
        val rendition = getManifest(windowIndex)?.multivariantPlaylist?.let { playlist ->
            // Look through audio, subtitle and closed caption renditions together.
            val tracks = buildList {
                addAll(playlist.audios)
                addAll(playlist.subtitles)
                addAll(playlist.closedCaptions)
            }

            return@let tracks
                .firstOrNull { it.url == uri }
        }

        val type = when {
            rendition?.format?.sampleMimeType?.startsWith("audio") == true -> MediaSegmentType.audio
            rendition?.format?.sampleMimeType?.startsWith("text") == true -> MediaSegmentType.subtitle
            else -> MediaSegmentType.video
        }

        return Pair(rendition, type)
    }

    /**
     * Returns null when the timeline or manifest is absent, the manifest is not HLS, or getWindow
     * throws, for example for an out-of-range window index; a thrown error is only logged at debug
     * level.
     */
    private fun getManifest(windowIndex: Int) = try {
        val timeline = timelineProvider()
        val window = timeline?.getWindow(windowIndex, Timeline.Window())
        val manifest = window?.manifest

        manifest as? HlsManifest
    } catch (e: Exception) {
        logcat(LogPriority.DEBUG) { "Failed to get HLS manifest from timeline ${e.asLog()}" }
        null
    }
}
