/*
 * Wraps content in an ExoAdsMediaSource that takes ad handling from the given DmpAdsLoader. It
 * uses an empty ad tag DataSpec, the caller's adsId, and the same factory for ad sources.
 */
package com.evtetec.dmp.media3.ads

import android.net.Uri
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.source.MediaSource

@OptIn(UnstableApi::class)
class SgaiAdsMediaSource(
    contentMediaSource: MediaSource,
    adMediaSourceFactory: MediaSource.Factory,
    private val adsLoader: DmpAdsLoader,
    adsId: String
) : ExoAdsMediaSource(
    contentMediaSource,
    DataSpec(Uri.EMPTY),
    adsId,
    adMediaSourceFactory,
    adsLoader,
    { null },
    false) {
}
