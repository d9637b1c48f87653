/*
 * Wraps Media3's DefaultPreloadManager so that a sequence of media items can be preloaded ahead of
 * playback, but only when session preloading is enabled in the configuration. One cached
 * DefaultPreloadManager.Builder is shared by the preload manager and by buildExoPlayer, so both
 * get the same media source factory, bandwidth meter, load control and background looper. Callers
 * add items with integer ranking indexes and report the playing index. Each change invalidates the
 * manager, which then asks PreloadStatusControl for a target computed by the active
 * PreloadStrategy relative to that index. release tears down the manager, the builder and the
 * thread together.
 */
package com.evtetec.dmp.sequential

import android.app.Application
import android.os.HandlerThread
import android.os.Looper
import android.os.Process
import androidx.annotation.VisibleForTesting
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.source.preload.PreloadManagerListener
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl
import androidx.media3.exoplayer.upstream.BandwidthMeter
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.media3.DmpLoadControl
import com.evtetec.dmp.media3.ads.SgaiAdsManager
import com.evtetec.dmp.media3.extractor.ExoHlsExtractorFactory
import com.evtetec.dmp.media3.sdk.SdkDataSourceFactory
import com.jalnovo.sdk.session.SessionApi

/**
 * Registered as the manager's listener, but its callbacks only log and change no state.
 */
internal class PreloadHandler(
    private val application: Application,
    private val sessionApi: SessionApi,
    private val exoPlaybackServiceConfig: ExoPlaybackServiceConfiguration,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
) : PreloadManagerListener {
    /**
     * Read once at construction. When false, no manager is created and the add, remove and set
     * methods return false or do nothing, yet buildExoPlayer still creates a builder.
     */
    private val enabled = exoPlaybackServiceConfig.enablePlaybackSessionPreloading
    /**
     * Consulted on every status query through resolvePreloadStrategy, so a replacement takes
     * effect at the next invalidate.
     */
    private var preloadStrategy: PreloadStrategy = DefaultPreloadStrategy()

    /**
     * When non-null, getPreloadManagerBuilder returns it unchanged, so a test can inject a builder
     * and no thread or load control is created.
     */
    @VisibleForTesting
    internal var defaultPreloadManagerBuilder: DefaultPreloadManager.Builder? = null

    private var defaultPreloadManager: DefaultPreloadManager? = null
    private var playbackHandlerThread: HandlerThread? = null
    private var dmpLoadControl: DmpLoadControl? = null
    /**
     * -1 means no index has been reported yet, and it is passed as-is to the strategy until
     * setCurrentPlayingIndex accepts a non-negative value.
     */
    private var currentPlayingSessionIndex: Int = -1

    // When false, no preload strategy is applied
    private var shouldContinueLoading = true

    /**
     * The thread is stored so that release can quit it; getPreloadManagerBuilder calls this only
     * while no builder is cached, giving one thread per builder.
     */
    private fun createAndStartHandlerThread(): Looper {
        val handlerThread = HandlerThread(
            "DMP:preload-playback-thread",
            Process.THREAD_PRIORITY_AUDIO,
        )
        handlerThread.start()
        playbackHandlerThread = handlerThread
        return handlerThread.looper
    }

    /**
     * Kept so that shouldContinueLoading can reach the same instance that was given to the
     * builder.
     */
    private fun createLoadControl(): DmpLoadControl {
        val dmpLoadControl = DmpLoadControl(configParams = exoPlaybackServiceConfig.exoConfigParams)
        this.dmpLoadControl = dmpLoadControl
        return dmpLoadControl
    }

    /**
     * Adding this handler as listener routes completion and error events to onCompleted and
     * onError.
     */
    private fun createPreloadManager() =
        getPreloadManagerBuilder().build().apply {
            addListener(this@PreloadHandler)
        }

    /**
     * Returns the configured preload strategy, or [NoPreload] when loading should not continue.
     */
    private fun resolvePreloadStrategy(): PreloadStrategy =
        if (shouldContinueLoading) preloadStrategy else NoPreload

    /**
     * Returns true only when enabled, the index is non-negative and a manager exists. invalidate
     * makes the manager re-query every item's target status, so the new item is ranked at once.
     */
    fun addMediaItem(mediaItem: MediaItem, index: Int): Boolean =
        if (!enabled) {
            false
        } else if (index < 0) {
            DmpLogger.w(
                TAG,
                "Invalid index for media item: ${mediaItem.mediaId}, " +
                    "skipping preloading",
            )
            false
        } else {
            defaultPreloadManager?.add(mediaItem, index)
            defaultPreloadManager?.invalidate()
            DmpLogger.v(
                TAG,
                "Media item added for preloading at index $index," +
                    " ${mediaItem.mediaId}",
            )
            defaultPreloadManager != null
        }

    /**
     * Same rules and result as addMediaItem, for a source that has already been built.
     */
    fun addMediaSource(mediaSource: MediaSource, index: Int): Boolean =
        if (!enabled) {
            false
        } else if (index < 0) {
            DmpLogger.w(
                TAG,
                "Invalid index for media source: ${mediaSource.mediaItem.mediaId}," +
                    " skipping preloading",
            )
            false
        } else {
            defaultPreloadManager?.add(
                mediaSource,
                index,
            )
            defaultPreloadManager?.invalidate()
            DmpLogger.v(
                TAG,
                "Media source added for preloading at index $index, " +
                    mediaSource.mediaItem.mediaId,
            )
            defaultPreloadManager != null
        }

    fun buildExoPlayer(): ExoPlayer {
        val exoPlayerBuilder = ExoPlayer.Builder(application)
        // The optional surface timeout is set on the player builder before the preload builder
        // adds its own shared components.
        exoPlaybackServiceConfig.exoConfigParams.detachSurfaceTimeoutMs?.let { surfaceTimeout ->
            exoPlayerBuilder.setDetachSurfaceTimeoutMs(surfaceTimeout.toLong())
        }
        return getPreloadManagerBuilder()
            .buildExoPlayer(
                exoPlayerBuilder,
            )
    }

    /**
     * A process-wide singleton, so the preload builder and any other user share one bandwidth
     * estimate.
     */
    val bandwidthMeter: BandwidthMeter by lazy {
        DefaultBandwidthMeter.getSingletonInstance(application)
    }

    val sgaiAdsManager: SgaiAdsManager by lazy {
        SgaiAdsManager()
    }

    /**
     * HLS sources load through SdkDataSourceFactory with the custom extractor factory and
     * chunkless preparation turned off, and are wrapped so that sgaiAdsManager acts as the ads
     * loader.
     */
    private val adsMediaSourceFactory: SgaiAdsManager.AdsMediaSourceFactory by lazy {
        SgaiAdsManager.AdsMediaSourceFactory(
            adsLoader = sgaiAdsManager,
            mediaSourceFactory =
                HlsMediaSource.Factory(
                    SdkDataSourceFactory(
                        sessionApi = sessionApi,
                        okHttpEventListenerFactory = okHttpEventListenerFactory,
                    ),
                ).setExtractorFactory(ExoHlsExtractorFactory())
                    .setAllowChunklessPreparation(false),
        )
    }

    // The preload manager exists only when session preloading is enabled
    init {
        // This block comes after the lazy delegates are declared, so they already exist when
        // createPreloadManager reads them through the builder.
        if (enabled) {
            defaultPreloadManager = createPreloadManager()
        }
    }

    /**
     * Returns null whenever no manager exists, for example when preloading is disabled or after
     * release.
     */
    fun getMediaSourceForMediaItem(mediaItem: MediaItem): MediaSource? =
        defaultPreloadManager?.getMediaSource(mediaItem)

    /**
     * Synchronized so that concurrent first calls cannot start two threads or create two load
     * controls. The first call builds and caches the builder and later calls reuse it; after
     * release clears the cache, the next call starts a new thread.
     */
    @Synchronized
    fun getPreloadManagerBuilder(): DefaultPreloadManager.Builder =
        defaultPreloadManagerBuilder ?: DefaultPreloadManager.Builder(
            application,
            PreloadStatusControl(),
        )
            .setMediaSourceFactory(getMediaSourceFactory())
            .setBandwidthMeter(bandwidthMeter)
            .setRenderersFactory(DefaultRenderersFactory(application))
            .setPreloadLooper(createAndStartHandlerThread())
            .setLoadControl(createLoadControl())
            .also {
                defaultPreloadManagerBuilder = it
            }

    fun getMediaSourceFactory() = adsMediaSourceFactory

    override fun onCompleted(mediaItem: MediaItem) {
        DmpLogger.v(
            TAG,
            "Preload completed for media item: ${mediaItem.mediaId}",
        )
    }

    override fun onError(exception: PreloadException) {
        DmpLogger.e(
            TAG,
            "Preload error: $exception ",
            exception,
        )
    }

    /**
     * The manager is released before its looper thread quits, and quitSafely lets messages already
     * due run first. The strategy and shouldContinueLoading flag are kept, and no new manager is
     * created, so later adds return false.
     */
    fun release() {
        defaultPreloadManager?.release()
        defaultPreloadManager = null
        defaultPreloadManagerBuilder = null
        currentPlayingSessionIndex = -1
        playbackHandlerThread?.quitSafely()
        playbackHandlerThread = null
        dmpLoadControl = null
    }

    fun removeMediaItem(mediaItem: MediaItem) {
        if (enabled) {
            defaultPreloadManager?.remove(mediaItem)
            DmpLogger.v(
                TAG,
                "Media item removed from preloading: ${mediaItem.mediaId}",
            )
        }
    }

    fun setCurrentPlayingIndex(index: Int) {
        if (enabled) {
            // A repeated index is ignored without invalidating. For example, with the current
            // index 2, a call with 2 does nothing, while a call with 3 stores it, forwards it and
            // re-ranks all items.
            if (index != currentPlayingSessionIndex && index >= 0) {
                currentPlayingSessionIndex = index
                defaultPreloadManager?.setCurrentPlayingIndex(index)
                defaultPreloadManager?.invalidate()
                DmpLogger.v(
                    TAG,
                    "Current playing session index set to: $index",
                )
            } else if (index < 0) {
                DmpLogger.w(
                    TAG,
                    "Invalid index for media item: $index, " +
                        "skipping setting current playing index",
                )
            }
        }
    }

    fun setPreloadStrategy(strategy: PreloadStrategy) {
        if (enabled) {
            this.preloadStrategy = strategy
            // Invalidating makes the manager recompute every target with the new strategy.
            defaultPreloadManager?.invalidate()
            DmpLogger.v(
                TAG,
                "Preload strategy set: $strategy",
            )
        }
    }

    /**
     * Not gated by enabled, and it does not invalidate, so the switch to NoPreload or back applies
     * at the next invalidate. The load control is updated only if a builder has been created.
     */
    fun shouldContinueLoading(shouldContinue: Boolean) {
        this.dmpLoadControl?.setShouldContinueLoading(shouldContinue)
        this.shouldContinueLoading = shouldContinue
    }

    /**
     * rankingData is the index given to addMediaItem or addMediaSource. Only a
     * PositionType.Position supplies a start offset, and any other type starts at 0. For example,
     * Position(5000 ms) with a preloadDurationMs of 10000 loads the range that starts at 5000 ms
     * and lasts 10000 ms. When the strategy returns null, the status is null and that item gets no
     * preload target.
     */
    inner class PreloadStatusControl :
        TargetPreloadStatusControl<Int, DefaultPreloadManager.PreloadStatus> {
        override fun getTargetPreloadStatus(rankingData: Int): DefaultPreloadManager.PreloadStatus? =
            resolvePreloadStrategy().getPreloadInfo(rankingData, currentPlayingSessionIndex)
                ?.let { preloadInfo ->
                    val startPositionMs =
                        (preloadInfo.positionType as? PositionType.Position)?.milliseconds ?: 0L
                    DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(
                        startPositionMs,
                        preloadInfo.preloadDurationMs,
                    )
                } ?: run {
                DmpLogger.v(
                    TAG,
                    "No preload info found for session index: $rankingData " +
                        "(shouldContinueLoading=$shouldContinueLoading)",
                )
                null
            }
    }

    companion object {
        private const val TAG = "DMP_PreloadHandler"
    }
}
