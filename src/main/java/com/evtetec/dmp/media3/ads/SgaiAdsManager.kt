/*
 * Connects server-guided ad insertion to ExoPlayer's ads media source. Media source callbacks
 * (start, stop, timeline changes, prepare results) go to an AdPlaybackStateMachine built in
 * bindPlayer. AssetIndexMap, DateRangeData and ExoAdPlaybackState are shared by all of these and
 * hold the session's ad layout. On each HLS timeline change, the playlist's date range tags are
 * added to DateRangeData, and the result goes to the date range callback along with a UTC time.
 * Until bindPlayer runs, the machine, listener and callback are null, and releasePlayer sets them
 * back to null.
 */
package com.evtetec.dmp.media3.ads

import androidx.annotation.MainThread
import androidx.annotation.OptIn
import androidx.annotation.VisibleForTesting
import androidx.media3.common.AdViewProvider
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.evtetec.dmp.internal.sgai.InsertionType
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.media3.ads.mel.daterange.DateRangeData
import com.evtetec.dmp.media3.listeners.AdsAnalyticsListener
import com.evtetec.dmp.sgai.amp.data.DateRange
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import dispatchers.HomeStyleProvider

class SgaiAdsManager(
    private val scope: CoroutineScope = CoroutineScope(HomeStyleProvider.dispatcher())
) : DmpAdsLoader {

    /**
     * Built in bindPlayer and cleared in releasePlayer. Callers use safe calls, so before binding
     * the callbacks only log and update the shared maps.
     */
    internal var adPlaybackStateMachine: AdPlaybackStateMachine? = null
        private set
    internal var analyticsListener: AdsAnalyticsListener? = null
        private set
    private var player: ExoPlayer? = null

    /**
     * Shared with ExoAdPlaybackState and the analytics listener. It resolves an ad group and ad
     * index to an insertion type and gives asset counts per group.
     */
    val assetIndexMap = AssetIndexMap()
    private val dateRangeData = DateRangeData()
    private val exoAdPlaybackState = ExoAdPlaybackState(assetIndexMap, scope)

    /**
     * Guards the one-time live setup in handleTimelineChangeForLive. Only that path sets it to
     * false.
     */
    private var firstLivePlaylistLoad = true
    private var onDateRange: ((List<DateRange>, DateTime?) -> Unit)? = null

    /**
     * Lets tests inject collaborators without going through bindPlayer. The primary constructor
     * still builds the map, the date range store and the playback state.
     */
    @VisibleForTesting
    internal constructor(
        adPlaybackStateMachine: AdPlaybackStateMachine? = null,
        analyticsListener: AdsAnalyticsListener? = null,
        player: ExoPlayer? = null,
        scope: CoroutineScope = CoroutineScope(HomeStyleProvider.dispatcher())
    ) : this(scope) {
        this.adPlaybackStateMachine = adPlaybackStateMachine
        this.analyticsListener = analyticsListener
        this.player = player
    }

    override fun handlePrepareComplete(exoAdsMediaSource: ExoAdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) {
        val type = assetIndexMap.getType(adGroupIndex, adIndexInAdGroup)
        AdsLogger.d("handlePrepareComplete() [$type]", adGroupIndex, adIndexInAdGroup)
    }

    override fun handlePrepareError(
        exoAdsMediaSource: ExoAdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException
    ) {
        // Falls back to AD when the indexes are not in the map, so the state machine always
        // receives a type.
        val type = assetIndexMap.getType(adGroupIndex, adIndexInAdGroup) ?: InsertionType.AD

        AdsLogger.w(
            "handlePrepareError() [$type]: ${exception.message}",
            adGroupIndex,
            adIndexInAdGroup
        )
        // Only HTTP data source exceptions carry a DataSpec here, so for any other IOException the
        // logged URI is null.
        val uri =
            (exception as? HttpDataSource.HttpDataSourceException)?.dataSpec?.uri
        AdsLogger.e("Failed URI: $uri")

        // Records the failing slot as inserted content only when the machine has not already done
        // so. This happens before failed() is called with the exception.
        adPlaybackStateMachine?.takeIf { !it.isInsertedContent() }?.insertionContent(
            type,
            adGroupIndex,
            adIndexInAdGroup
        )
        adPlaybackStateMachine?.failed(exception)
    }

    override fun start(
        exoAdsMediaSource: ExoAdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        componentListener: AdsLoader.EventListener
    ) {
        AdsLogger.d("DmpAdsLoader start()")
        // setAdsId returns a flag. Stored date ranges are dropped only when it is true, and the
        // same flag is passed to the machine's start.
        val set = exoAdPlaybackState.setAdsId(adsId)
        if (set) dateRangeData.clear()
        adPlaybackStateMachine?.start(componentListener, set)
    }

    override fun stop(exoAdsMediaSource: ExoAdsMediaSource, componentListener: AdsLoader.EventListener) {
        AdsLogger.d("DmpAdsLoader stop()")
        adPlaybackStateMachine?.stop()
        // Re-arms the live setup, so the first live playlist after the next start initializes live
        // content again.
        firstLivePlaylistLoad = true
    }

    fun assetCountForAdGroup(): Int {
        // Uses -1 when no player is bound or the player reports no current group.
        val adGroupIndex = player?.currentAdGroupIndex ?: -1
        return assetIndexMap.getAssetCountForGroup(adGroupIndex)
    }

    /**
     * Builds the state machine on the session scope rather than this manager's scope, and
     * registers the analytics listener on the player. The new machine, listener, player and
     * callback replace any held before.
     */
    internal fun bindPlayer(
        player: ExoPlayer,
        adBreakEventProcessor: AdBreakEventProcessor,
        sessionScope: CoroutineScope,
        sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
        onDateRangeCallback: (List<DateRange>, DateTime?) -> Unit
    ) {
        val adPlaybackStateMachine = AdPlaybackStateMachine(
            exoAdPlaybackState = exoAdPlaybackState,
            adBreakEventProcessor = adBreakEventProcessor,
            player = player,
            scope = sessionScope,
            sgaiEventFlow = sgaiEventFlow
        )
        val analyticsListener = AdsAnalyticsListener(
            adPlaybackStateMachine = adPlaybackStateMachine,
            assetIndexMap = assetIndexMap,
            player = player
        )
        player.addAnalyticsListener(analyticsListener)
        // ExoAdPlaybackState is given the same player that the state machine and the listener use.
        exoAdPlaybackState.player = player
        this.player = player
        this.analyticsListener = analyticsListener
        this.adPlaybackStateMachine = adPlaybackStateMachine
        this.onDateRange = onDateRangeCallback
    }

    fun getExoAdPlaybackState() = exoAdPlaybackState

    override fun handleContentTimelineChanged(exoAdsMediaSource: ExoAdsMediaSource, newTimeline: Timeline): Boolean {
        // Only the first window and period are read. Live windows take the live path and all
        // others take the VOD path.
        val window = newTimeline.getWindow(0, Timeline.Window())
        return if (window.isLive) {
            val period = newTimeline.getPeriod(0, Timeline.Period())
            handleTimelineChangeForLive(period, window)
        } else {
            handleTimelineChangeForVod(window)
        }
    }

    private fun handleTimelineChangeForLive(
        period: Timeline.Period,
        window: Timeline.Window
    ): Boolean {
        // A non-HLS manifest returns false and skips all date range handling.
        val manifest = window.manifest as? HlsManifest ?: return false
        val mediaPlaylist = manifest.mediaPlaylist
        // Program time of the period start, in milliseconds: the playlist start plus the period's
        // offset in the window. For example, startTimeUs 5_000_000 and positionInWindowUs
        // 2_000_000 give 7_000 ms.
        val programDateTime = Util.usToMs(mediaPlaylist.startTimeUs + period.positionInWindowUs)
        val dateTime = DateTime(programDateTime, DateTimeZone.UTC)

        AdsLogger.d("handleTimelineChange -> Live playlistType:${mediaPlaylist.playlistType}")

        // All of the current playlist's tags are passed in. Whatever list add returns goes to the
        // callback, and a non-empty list makes this method return true.
        val dateRangeList =
            dateRangeData.add(mediaPlaylist.startTimeUs, manifest.mediaPlaylist.tags)
        var returnVal = false
        // Runs once per start. Live content is initialized and the machine is told about the
        // manifest before the callback sees the first date ranges.
        if (firstLivePlaylistLoad) {
            exoAdPlaybackState.initializeLiveContent()
            adPlaybackStateMachine?.manifest()
            firstLivePlaylistLoad = false
            returnVal = true
        }
        // The callback runs on every live timeline change, even when the list is empty.
        onDateRange?.invoke(dateRangeList, dateTime)

        // Changed when new date ranges arrived or on the first live playlist load
        return dateRangeList.isNotEmpty() || returnVal
    }

    private fun handleTimelineChangeForVod(window: Timeline.Window): Boolean {
        val manifest = window.manifest as? HlsManifest ?: return false
        val mediaPlaylist = manifest.mediaPlaylist
        // Content duration is set from the playlist before the machine is told about the manifest.
        exoAdPlaybackState.withContentDurationUs(mediaPlaylist.durationUs)

        AdsLogger.d("handleTimelineChange -> VOD playlist")

        val dateRangeList =
            dateRangeData.add(mediaPlaylist.startTimeUs, manifest.mediaPlaylist.tags)

        // Unlike the live path, the machine is notified on every VOD timeline change, and the
        // method always returns true.
        adPlaybackStateMachine?.manifest()
        // The time passed to the callback comes from the manifest's start time, not from the
        // period offset used for live.
        val startTimeMs = manifest.startTimeMs()
        val dateTime = DateTime(startTimeMs, DateTimeZone.UTC)
        onDateRange?.invoke(dateRangeList, dateTime)

        return true
    }

    fun initiatePlayback() {
        adPlaybackStateMachine?.initiatePlayback()
    }

    @MainThread
    override fun onManifest(hlsManifest: HlsManifest, mediaPeriodId: MediaSource.MediaPeriodId?) {

    }

    override fun release() {
        // Cancels the manager's own scope, which ExoAdPlaybackState also received. The session
        // scope passed to bindPlayer is not cancelled here.
        releasePlayer()
        scope.cancel()
    }

    fun releasePlayer() {
        // The listener is removed first, while player is still set. The machine is released before
        // its reference is cleared.
        analyticsListener?.let {
            player?.removeAnalyticsListener(it)
        }
        exoAdPlaybackState.reset()
        adPlaybackStateMachine?.release()
        assetIndexMap.clear()
        dateRangeData.clear()
        adPlaybackStateMachine = null
        analyticsListener = null
        player = null
        onDateRange = null
    }

    fun skipInsertedContent(): Boolean {
        adPlaybackStateMachine?.skip()
        // Reports whether the machine counts itself skipped after the request. Returns false when
        // no player is bound.
        return adPlaybackStateMachine?.isSkipped() == true
    }

    /**
     * Delegates DRM, error policy and supported types to the wrapped factory. That factory also
     * creates the ad media sources.
     */
    class AdsMediaSourceFactory(
        private val adsLoader: DmpAdsLoader,
        private val mediaSourceFactory: MediaSource.Factory
    ) : MediaSource.Factory {

        @OptIn(UnstableApi::class)
        override fun setDrmSessionManagerProvider(drmSessionManagerProvider: DrmSessionManagerProvider): MediaSource.Factory {
            mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
            return this
        }

        @OptIn(UnstableApi::class)
        override fun setLoadErrorHandlingPolicy(loadErrorHandlingPolicy: LoadErrorHandlingPolicy): MediaSource.Factory {
            mediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy)
            return this
        }

        @OptIn(UnstableApi::class)
        override fun getSupportedTypes() = mediaSourceFactory.supportedTypes

        override fun createMediaSource(mediaItem: MediaItem): MediaSource {
            // Fails fast when the item has no local configuration.
            Assertions.checkNotNull(mediaItem.localConfiguration)
            val contentMediaSource = mediaSourceFactory.createMediaSource(mediaItem)
            // Items without an ads configuration are returned as plain content sources.
            val adsConfiguration = mediaItem.localConfiguration?.adsConfiguration
                ?: return contentMediaSource
            val adTagUri: Any? = mediaItem.localConfiguration?.adsConfiguration?.adsId
            // An ads id that is not a String, including null, is replaced by a fixed default id.
            val adsId = adTagUri as? String ?: run {
                AdsLogger.d("AdsMediaFactory createMediaSource: Using default adsId")
                "dmp_sgai_adsid_01"
            }
            val mediaSource = mediaSourceFactory.createMediaSource(mediaItem)
            return SgaiAdsMediaSource(mediaSource, mediaSourceFactory, adsLoader, adsId)
        }
    }

}
