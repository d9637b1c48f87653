package com.evtetec.dmp.media3.ads

import android.net.Uri
import androidx.media3.common.AdPlaybackState
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.source.ads.AdsLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import kotlin.math.max

class ExoAdPlaybackState(
    private val assetIndexMap: AssetIndexMap,
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default)
) {
    // region DEFAULTS
    companion object {
        private const val DEFAULT_ADPLAYBACKSTATE_DEBOUNCE_LIVE = 100L
        private const val DEFAULT_ADPLAYBACKSTATE_DEBOUNCE_VOD = 0L
    }

    private var adPlaybackStateUpdateDebounceMs: Long = DEFAULT_ADPLAYBACKSTATE_DEBOUNCE_VOD

    var eventListener: AdsLoader.EventListener? = null

    var player: Player? = null

    internal var adPlaybackState: AdPlaybackState = AdPlaybackState.NONE

    /**
     * Signals that adPlaybackState has changed and should be published to the event listener.
     * This flow has a buffer capacity of 1 and drops the oldest pending signal on overflow,
     * so at most one update is ever pending.
     * */
    private val adPlaybackStateUpdateFlow = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    // endregion

    init {
        scope.launch {
            adPlaybackStateUpdateFlow
                .debounce(adPlaybackStateUpdateDebounceMs)
                .collect {
                    AdsLogger.d("ExoPlaybackState publishAdPlaybackState() $adPlaybackState")
                    eventListener?.onAdPlaybackState(adPlaybackState)
                }
        }
    }

    private fun isAfterCurrentPlayhead(startPositionMs: Long): Boolean =
        startPositionMs > (player?.currentPosition ?: 0)

    private fun maybeCleanUpAdResumePosition(adGroupIndex: Int, adIndexInAdGroup: Int) {
        val adGroup = adPlaybackState.getAdGroup(adGroupIndex)
        if (adGroup.getNextAdIndexToPlay(adIndexInAdGroup) == adGroup.count) {
            // No more ads to play in this ad group, so clear adResumePositionUs.
            if (adPlaybackState.adResumePositionUs != 0L) {
                AdsLogger.d("ExoPlaybackState cleaning adResumePosition")
                adPlaybackState = adPlaybackState.withAdResumePositionUs(0)
            }
        }
    }

    private fun <T> tryCatch(action: () -> T): T? = try {
        action()
    } catch (e: Exception) {
        // Log the exception at WARN level to every logger that accepts it.
        logcat(LogPriority.WARN) { e.asLog() }
        null
    }

    private fun typeOf(adGroupIndex: Int, adIndexInAdGroup: Int): String? =
        assetIndexMap.getType(adGroupIndex, adIndexInAdGroup)?.name

    /**
     * Appends a live postroll placeholder ad group to the ad playback state and publishes it.
     * */
    private fun withLivePostrollPlaceholder() {
        AdsLogger.d("ExoPlaybackState withLivePostrollPlaceholder()")
        adPlaybackState = adPlaybackState.withLivePostrollPlaceholderAppended(false)
        publishAdPlaybackState()
    }

    fun adError(adGroupIndex: Int, adIndexInAdGroup: Int) {
        AdsLogger.w("ExoPlaybackState adError() [${typeOf(adGroupIndex, adIndexInAdGroup)}]",
            adGroupIndex, adIndexInAdGroup)
        try {
            adPlaybackState = adPlaybackState.withAdLoadError(adGroupIndex, adIndexInAdGroup)
            publishAdPlaybackState()
        } catch (e: IllegalArgumentException) {
            AdsLogger.w("Exception during adPlaybackState.withAdLoadError() [${typeOf(adGroupIndex, adIndexInAdGroup)}]",
                adGroupIndex, adIndexInAdGroup)
        }
    }

    fun createAdGroupForIndex(adGroupIndex: Int, adGroupTimeMS: Long) {
        AdsLogger.d("ExoPlaybackState createAdGroupForIndex(adGroupTimeMS: ${adGroupTimeMS.toHHmmss()})", adGroupIndex)
        adPlaybackState = adPlaybackState.withNewAdGroup(adGroupIndex, Util.msToUs(adGroupTimeMS))
        publishAdPlaybackState()
    }

    fun getAdGroup(adGroupIndex: Int) = tryCatch { adPlaybackState.getAdGroup(adGroupIndex) }

    fun initializeLiveContent() {
        adPlaybackStateUpdateDebounceMs =
            DEFAULT_ADPLAYBACKSTATE_DEBOUNCE_LIVE
        withContentDurationUs(C.TIME_UNSET)
        withLivePostrollPlaceholder()
    }

    fun insertNewLiveBreak(adGroupIndex: Int, adGroupTimeMS: Long) {
        adPlaybackState = adPlaybackState.withNewAdGroup(adGroupIndex,
            Util.msToUs(adGroupTimeMS)).withSkippedAdGroup(adGroupIndex)
        AdsLogger.d("ExoPlaybackState insertNewLastAdGroup(adGroupTimeMS: ${adGroupTimeMS.toHHmmss()})", adGroupIndex)
        publishAdPlaybackState()
    }

    fun onAdPlayed(adGroupIndex: Int, adIndexInAdGroup: Int) {
        AdsLogger.v("ExoPlaybackState onAdPlayed() [${typeOf(adGroupIndex, adIndexInAdGroup)}]", adGroupIndex, adIndexInAdGroup)
        try {
            adPlaybackState = adPlaybackState.withPlayedAd(adGroupIndex, adIndexInAdGroup)
            maybeCleanUpAdResumePosition(adGroupIndex, adIndexInAdGroup)
            publishAdPlaybackState()
        } catch (e: IllegalArgumentException) {
            AdsLogger.w("Exception during adPlaybackState.withPlayedAd() [${typeOf(adGroupIndex, adIndexInAdGroup)}]",
                adGroupIndex, adIndexInAdGroup)
        }
    }

    fun publishAdPlaybackState() {
        adPlaybackStateUpdateFlow.tryEmit(Unit)
    }

    fun publishAdPlaybackStateImmediate() {
        AdsLogger.d("ExoPlaybackState publishAdPlaybackStateImmediate() $adPlaybackState")
        eventListener?.onAdPlaybackState(adPlaybackState)
    }

    fun reset() {
        AdsLogger.d("ExoPlaybackState ExoPlaybackState reset()")
        this.adPlaybackState = AdPlaybackState.NONE
        adPlaybackStateUpdateDebounceMs =
            DEFAULT_ADPLAYBACKSTATE_DEBOUNCE_VOD
        this.player = null
    }

    fun resetAdGroup(adGroupIndex: Int, startPositionMs: Long) {
        AdsLogger.d("ExoPlaybackState resetAdGroup()", adGroupIndex)
        // Only reset the ad group if it starts after the current playhead.

        if (isAfterCurrentPlayhead(startPositionMs)) {
            adPlaybackState = adPlaybackState.withResetAdGroup(adGroupIndex)
            publishAdPlaybackState()
        } else {
            AdsLogger.w("Reset adgroup ignored as current play position is BEFORE startPositionMs:$startPositionMs",
                adGroupIndex)
        }
    }

    fun setAdsId(adsId: Any): Boolean {
        AdsLogger.d("ExoPlaybackState setAdsId() adsId:$adsId")
        if (adPlaybackState.adsId != adsId) {
            assetIndexMap.clear()
            adPlaybackState = AdPlaybackState(adsId)
            return true
        }
        return false
    }

    fun setAssets(adGroupIndex: Int, assets: List<AdAsset>) {
        AdsLogger.d("ExoPlaybackState addAssets - size:${assets.size}", adGroupIndex)
        assetIndexMap.addAll(adGroupIndex, assets)

        if (adPlaybackState == AdPlaybackState.NONE) {
            AdsLogger.e("Updated assets before media started", adGroupIndex); return
        }

        if (assets.isNotEmpty()) {
            val itemCount = max(adPlaybackState.getAdGroup(adGroupIndex).count, assets.size)

            adPlaybackState = adPlaybackState.withAdCount(adGroupIndex, itemCount)

            val durations = mutableListOf<Long>()

            assets.forEach { asset ->
                durations.add(Util.msToUs(asset.durationMs))

                if (asset.uri == Uri.EMPTY) {
                    adPlaybackState = adPlaybackState.withSkippedAd(adGroupIndex, asset.index)
                    AdsLogger.e("Asset ${asset.type} URI is EMPTY", adGroupIndex, asset.index)
                } else {
                    adPlaybackState = adPlaybackState.withAvailableAdMediaItem(adGroupIndex, asset.index, MediaItem.fromUri(asset.uri))
                }
            }

            adPlaybackState = adPlaybackState.withAdDurationsUs(adGroupIndex, *durations.toLongArray())
            publishAdPlaybackState()
        } else {
            AdsLogger.w("no assets")
        }
    }

    /**
     * Set assets to adGroup. The whole adGroup is skipped if the playhead is past its end, and
     * assets that end before the playhead are skipped.
     *
     * @param adGroupIndex adGroup index to insert placements
     * @param assets list of adAsset to insert as placements
     * @param positionInPeriod playhead position in period
     */
    fun setAssetsForLive(adGroupIndex: Int, assets: List<AdAsset>, positionInPeriod: Long): Boolean {
        AdsLogger.d("ExoPlaybackState setAssetsForLive - size:${assets.size}", adGroupIndex)
        assetIndexMap.addAll(adGroupIndex, assets)

        val adGroup = adPlaybackState.getAdGroup(adGroupIndex)

        var assetStartMs = Util.usToMs(adGroup.timeUs) // ad group start time
        val adGroupEndMs = Util.usToMs(adGroup.timeUs + adGroup.contentResumeOffsetUs)

        if (adPlaybackState == AdPlaybackState.NONE) {
            AdsLogger.e("Updated assets before media started", adGroupIndex)
        } else if (positionInPeriod > adGroupEndMs) {
            adPlaybackState = adPlaybackState.withSkippedAdGroup(adGroupIndex)
            AdsLogger.d("Ad group skipped as current content position ($positionInPeriod) is after ad group time + resume offset, $assetStartMs, $adGroupEndMs", adGroupIndex)
            publishAdPlaybackState()
        } else if (assets.isNotEmpty()) {
            val itemCount = max(adGroup.count, assets.size)

            adPlaybackState = adPlaybackState.withAdCount(adGroupIndex, itemCount)

            val durations = mutableListOf<Long>()

            assets.forEach { asset ->
                durations.add(Util.msToUs(asset.durationMs))

                if (asset.uri == Uri.EMPTY) {
                    adPlaybackState = adPlaybackState.withSkippedAd(adGroupIndex, asset.index)
                    AdsLogger.e("Asset ${asset.type} URI is EMPTY", adGroupIndex, asset.index)
                } else if (positionInPeriod < assetStartMs) {
                    AdsLogger.d("Asset ${asset.type} at index ${asset.index} will PLAY from start as current playhead ($positionInPeriod) is before ad group start time", adGroupIndex, asset.index)
                    adPlaybackState = adPlaybackState.withAvailableAdMediaItem(adGroupIndex, asset.index, MediaItem.fromUri(asset.uri))
                } else if (positionInPeriod >= assetStartMs + asset.durationMs) {
                    AdsLogger.d("Asset ${asset.type} at index ${asset.index} will be SKIPPED as current playhead ($positionInPeriod) is after its end time", adGroupIndex, asset.index)
                    adPlaybackState = adPlaybackState.withSkippedAd(adGroupIndex, asset.index)
                } else {
                    val startMs: Long = positionInPeriod - assetStartMs

                    AdsLogger.d("Asset ${asset.type} at index ${asset.index} will PLAY from startPosition ($startMs) as current playhead ($positionInPeriod) is within its time range", adGroupIndex, asset.index)
                    // Resume this ad from the playhead's offset into it
                    adPlaybackState = adPlaybackState.withAdResumePositionUs(Util.msToUs(startMs))
                    adPlaybackState = adPlaybackState.withAvailableAdMediaItem(adGroupIndex, asset.index, MediaItem.fromUri(asset.uri))
                }

                assetStartMs += asset.durationMs
            }

            adPlaybackState = adPlaybackState.withAdDurationsUs(adGroupIndex, *durations.toLongArray())
            publishAdPlaybackState()
        } else {
            AdsLogger.w("no assets")
        }

        return true
    }

    fun setResumeOffset(adGroupIndex: Int, contentResumeOffsetMs: Long) {
        if (adGroupIndex + 1 <= adPlaybackState.adGroupCount) {
            AdsLogger.d("ExoPlaybackState setResumeOffset(contentResumeOffsetMs: $contentResumeOffsetMs)", adGroupIndex)
            adPlaybackState = adPlaybackState.withContentResumeOffsetUs(adGroupIndex, Util.msToUs(contentResumeOffsetMs))
            publishAdPlaybackState()
        } else {
            AdsLogger.w("ExoPlaybackState setResumeOffset() ignored, $adPlaybackState", adGroupIndex)
        }
    }

    fun skipAd(adGroupIndex: Int, adIndexInAdGroup: Int) {
        AdsLogger.d("ExoPlaybackState skipAd() [${typeOf(adGroupIndex, adIndexInAdGroup)}]", adGroupIndex, adIndexInAdGroup)
        adPlaybackState = adPlaybackState.withSkippedAd(adGroupIndex, adIndexInAdGroup)
        publishAdPlaybackState()
    }

    fun skipAdGroup(adGroupIndex: Int) {
        if (adGroupIndex + 1 <= adPlaybackState.adGroupCount) {
            AdsLogger.d("ExoPlaybackState skipAdGroup()", adGroupIndex)
            adPlaybackState = adPlaybackState.withSkippedAdGroup(adGroupIndex)
            publishAdPlaybackState()
        } else {
            AdsLogger.w("ExoPlaybackState skipAdGroup() ignored, $adPlaybackState", adGroupIndex)
        }
    }

    fun withContentDurationUs(durationUs: Long) {
        if (durationUs == adPlaybackState.contentDurationUs) {
            return
        }

        AdsLogger.d("ExoPlaybackState withContentDurationUs() durationUs:$durationUs")
        adPlaybackState = adPlaybackState.withContentDurationUs(durationUs)
        publishAdPlaybackState()
    }
}
