/*
 * Holds the mutable per-session state shared by the player listeners: play flags, CDN and URI
 * bookkeeping, request start times and download totals. `shouldReportPlaybackVariantFetchedEvent`
 * decides whether a variant fetch is new. Audio and subtitle fetches are compared only with the
 * last reported URI, while video fetches also use a time window over recently seen URIs. `clear`
 * restores every field to its declared starting value.
 */
package com.evtetec.dmp.media3.listeners

import android.net.Uri

import com.evtetec.dmp.UrlInfo
import com.jalnovo.sdk.pqoe.models.MediaSegmentType

import java.util.concurrent.ConcurrentHashMap

internal class PlayerEventListenerState {
    var mainPlaylistLoaded = false
    var firstFrameRendered = false
    var firstVideoSizeSent = false
    var isSeeking = false
    var isTransitioningToAd = false
    var currentCdn: UrlInfo? = null
    var lastReportedVideoUri: Uri? = null
    var lastReportedAudioUri: Uri? = null
    var lastReportedTextUri: Uri? = null
    var currentCdnTracking: Map<String, Map<String, String>>? = null
    var readyPlayerStartTime: Long? = null
    /**
     * Starts at 1 so that the first loop reported by the listener is 2. `clear` restores this
     * value.
     */
    var loopCount = 1
    val allCdns: MutableSet<UrlInfo> = mutableSetOf()
    val failedCdns: MutableSet<UrlInfo> = mutableSetOf()
    val requestStartTimes: ConcurrentHashMap<Uri, Long> = ConcurrentHashMap()
    /**
     * Maps each video URI to the wall-clock time, in milliseconds, when it was last fetched. This
     * map is used for the windowed check on video variants.
     */
    val recentVideoUris: ConcurrentHashMap<Uri, Long> = ConcurrentHashMap()
    val recentAudioUris: ConcurrentHashMap<Uri, Long> = ConcurrentHashMap()
    val recentTextUris: ConcurrentHashMap<Uri, Long> = ConcurrentHashMap()

    /**
     * This is a `var` so that `clear` can swap in a new instance, because `DownloadMetrics` has no
     * reset.
     */
    var downloadMetrics = DownloadMetrics()

    /**
     * Audio and subtitle report only a change from the last reported URI. For example, the audio
     * sequence A, A, B, A yields true, false, true, true. Video uses the windowed check instead.
     * Any other track type always returns false.
     */
    fun shouldReportPlaybackVariantFetchedEvent(loadEventUri: Uri, trackType: MediaSegmentType): Boolean =
        when {
            trackType == MediaSegmentType.audio && lastReportedAudioUri != loadEventUri -> {
                lastReportedAudioUri = loadEventUri
                true
            }
            trackType == MediaSegmentType.subtitle && lastReportedTextUri != loadEventUri -> {
                lastReportedTextUri = loadEventUri
                true
            }
            trackType == MediaSegmentType.video &&
                isVariantFetchedReportable(loadEventUri, recentVideoUris, lastReportedVideoUri) -> {
                lastReportedVideoUri = loadEventUri
                true
            }
            else -> {
                false
            }
        }

    /**
     * Drops entries older than `RECENT_LIMIT_MS` unless they equal `lastReported`, then reports
     * the URI if it is absent. Its timestamp is refreshed either way, so repeated fetches within
     * 10 s keep it suppressed. For example, U fetched at 0 ms is reported, and again at 5000 ms it
     * is not. Since U is the last reported URI, it is never pruned, so U stays unreportable until
     * another video URI is reported.
     */
    private fun isVariantFetchedReportable(
        variantUri: Uri,
        recents: MutableMap<Uri, Long>,
        lastReported: Uri?,
    ): Boolean {
        // Using an entry set iterator so we can delete in the same loop.
        val timestampThreshold = System.currentTimeMillis() - RECENT_LIMIT_MS
        val it = recents.entries.iterator()
        while (it.hasNext()) {
            val entry = it.next()
            if (entry.value < timestampThreshold && entry.key != lastReported) {
                it.remove()
            }
        }
        val reportable = !recents.containsKey(variantUri)
        recents[variantUri] = System.currentTimeMillis()
        return reportable
    }

    /**
     * Resets each field to the value it is declared with, including `loopCount` back to 1.
     */
    fun clear() {
        mainPlaylistLoaded = false
        firstFrameRendered = false
        firstVideoSizeSent = false
        isSeeking = false
        isTransitioningToAd = false
        currentCdn = null
        lastReportedVideoUri = null
        lastReportedAudioUri = null
        lastReportedTextUri = null
        currentCdnTracking = null
        readyPlayerStartTime = null
        loopCount = 1
        downloadMetrics = DownloadMetrics()
        allCdns.clear()
        failedCdns.clear()
        requestStartTimes.clear()
        recentTextUris.clear()
        recentAudioUris.clear()
        recentVideoUris.clear()
    }

    /**
     * Running totals of media bytes, download time and download count. Outside code can only add
     * to them through these methods and read them back.
     */
    internal class DownloadMetrics {
        private var _mediaBytesDownloaded = 0L
        val mediaBytesDownloaded: Long
            get() = _mediaBytesDownloaded

        private var _mediaDownloadTime = 0L
        val mediaDownloadTime: Long
            get() = _mediaDownloadTime

        private var _mediaDownloadTotalCount = 0
        val mediaDownloadTotalCount: Int
            get() = _mediaDownloadTotalCount

        fun addBytesDownloaded(bytesDownloaded: Long) {
            _mediaBytesDownloaded += bytesDownloaded
        }

        fun addDownloadTimeSpent(downloadTimeMs: Long) {
            _mediaDownloadTime += downloadTimeMs
        }

        fun incrementDownloadTotalCount() {
            _mediaDownloadTotalCount++
        }
    }

    private companion object {
        /**
         * The window, in milliseconds, after which a video URI that has not been seen again can be
         * pruned from the recent set.
         */
        @Deprecated("Temporary until pqoe-api accepts duplicate downloads")
        const val RECENT_LIMIT_MS = 10000L
    }
}
