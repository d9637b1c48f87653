/*
 * Lets a DmpAdsLoader, not a Media3 AdsLoader, drive the ads of Media3's AdsMediaSource. The
 * private constructor takes a ready LoaderBridge and hands it to the wrapped AdsMediaSource as
 * that source's loader. The init block then points the bridge back at this source. From then on,
 * each loader call from the wrapped source reaches the DmpAdsLoader with this ExoAdsMediaSource in
 * place of the AdsMediaSource. On each timeline refresh, the first window's HLS manifest is posted
 * to the loader on the main thread.
 */
package com.evtetec.dmp.media3.ads

import android.os.Handler
import android.os.Looper
import androidx.annotation.OptIn
import androidx.media3.common.AdViewProvider
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.WrappingMediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.exoplayer.source.ads.AdsMediaSource
import java.io.IOException

/**
 * Media3's [AdsMediaSource] (content with inserted ads) driven by a [DmpAdsLoader]: the loader is
 * handed this source in each call, and the content's HLS manifest whenever the timeline refreshes.
 */
@OptIn(UnstableApi::class)
open class ExoAdsMediaSource private constructor(
    contentMediaSource: MediaSource,
    adTagDataSpec: DataSpec,
    adsId: Any,
    adMediaSourceFactory: MediaSource.Factory,
    private val adsLoader: DmpAdsLoader,
    adViewProvider: AdViewProvider,
    useLazyContentSourcePreparation: Boolean,
    private val bridge: LoaderBridge,
) : WrappingMediaSource(
    AdsMediaSource(
        contentMediaSource,
        adTagDataSpec,
        adsId,
        adMediaSourceFactory,
        bridge,
        adViewProvider,
        useLazyContentSourcePreparation,
    )
) {

    /**
     * The bridge is built here because the superclass call can't refer to this; the source is
     * bound to it afterwards in init.
     */
    constructor(
        contentMediaSource: MediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adMediaSourceFactory: MediaSource.Factory,
        adsLoader: DmpAdsLoader,
        adViewProvider: AdViewProvider,
        useLazyContentSourcePreparation: Boolean,
    ) : this(
        contentMediaSource,
        adTagDataSpec,
        adsId,
        adMediaSourceFactory,
        adsLoader,
        adViewProvider,
        useLazyContentSourcePreparation,
        LoaderBridge(adsLoader),
    )

    /**
     * Posting through this handler makes onManifest run on the main thread, whatever thread
     * reports the refresh.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // This must run before the wrapped source first calls its loader, since reading an unset
        // lateinit source throws.
        bridge.source = this
    }

    override fun onChildSourceInfoRefreshed(newTimeline: Timeline) {
        // Reading window 0 needs a non-empty timeline. Only a manifest that is an HlsManifest is
        // passed on, and always with a null period id.
        if (!newTimeline.isEmpty) {
            (newTimeline.getWindow(0, Timeline.Window()).manifest as? HlsManifest)?.let { manifest ->
                mainHandler.post { adsLoader.onManifest(manifest, null) }
            }
        }
        // Because the manifest is posted, the loader receives it after this call, not before.
        super.onChildSourceInfoRefreshed(newTimeline)
    }

    /** The [AdsLoader] that the wrapped [AdsMediaSource] calls, passed on to the [DmpAdsLoader] with this source. */
    private class LoaderBridge(private val loader: DmpAdsLoader) : AdsLoader {
        lateinit var source: ExoAdsMediaSource

        // The player is bound to the loader by its owner, not through the source.
        override fun setPlayer(player: Player?) = Unit

        /**
         * Content types are ignored; every call is passed on to the DmpAdsLoader as it comes.
         */
        override fun setSupportedContentTypes(vararg contentTypes: Int) = Unit

        override fun release() = loader.release()

        /**
         * The AdsMediaSource argument is dropped here and in the calls below; the loader always
         * gets the bound source instead.
         */
        override fun start(
            adsMediaSource: AdsMediaSource,
            adTagDataSpec: DataSpec,
            adsId: Any,
            adViewProvider: AdViewProvider,
            eventListener: AdsLoader.EventListener,
        ) = loader.start(source, adTagDataSpec, adsId, adViewProvider, eventListener)

        override fun stop(adsMediaSource: AdsMediaSource, eventListener: AdsLoader.EventListener) =
            loader.stop(source, eventListener)

        override fun handleContentTimelineChanged(adsMediaSource: AdsMediaSource, timeline: Timeline): Boolean =
            loader.handleContentTimelineChanged(source, timeline)

        override fun handlePrepareComplete(adsMediaSource: AdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int) =
            loader.handlePrepareComplete(source, adGroupIndex, adIndexInAdGroup)

        override fun handlePrepareError(
            adsMediaSource: AdsMediaSource,
            adGroupIndex: Int,
            adIndexInAdGroup: Int,
            exception: IOException,
        ) = loader.handlePrepareError(source, adGroupIndex, adIndexInAdGroup, exception)
    }
}
