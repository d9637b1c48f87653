package com.evtetec.dmp.media3.ads

import androidx.media3.common.AdViewProvider
import androidx.media3.common.Timeline
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ads.AdsLoader
import java.io.IOException

/**
 * Media3's [AdsLoader] contract for an [ExoAdsMediaSource]: the source starts and stops the loader,
 * hands it the content's timeline and HLS manifest, and reports how each inserted asset prepared.
 */
interface DmpAdsLoader {

    fun start(
        exoAdsMediaSource: ExoAdsMediaSource,
        adTagDataSpec: DataSpec,
        adsId: Any,
        adViewProvider: AdViewProvider,
        componentListener: AdsLoader.EventListener,
    )

    fun stop(exoAdsMediaSource: ExoAdsMediaSource, componentListener: AdsLoader.EventListener)

    /** Whether the content's new timeline changed the ads; see [AdsLoader.handleContentTimelineChanged]. */
    fun handleContentTimelineChanged(exoAdsMediaSource: ExoAdsMediaSource, newTimeline: Timeline): Boolean

    fun handlePrepareComplete(exoAdsMediaSource: ExoAdsMediaSource, adGroupIndex: Int, adIndexInAdGroup: Int)

    fun handlePrepareError(
        exoAdsMediaSource: ExoAdsMediaSource,
        adGroupIndex: Int,
        adIndexInAdGroup: Int,
        exception: IOException,
    )

    /** The content's HLS manifest, each time it is loaded (on the main thread). */
    fun onManifest(hlsManifest: HlsManifest, mediaPeriodId: MediaSource.MediaPeriodId?)

    fun release()
}
