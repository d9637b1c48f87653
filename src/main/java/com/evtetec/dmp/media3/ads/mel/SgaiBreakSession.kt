package com.evtetec.dmp.media3.ads.mel

import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.media3.ads.AdAsset
import com.evtetec.dmp.media3.ads.ExoAdPlaybackState
import com.evtetec.dmp.media3.ads.deriveInsertionType
import com.evtetec.dmp.media3.ads.resolvedEndPosition
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.BreakSession
import com.evtetec.dmp.sgai.amp.data.Break
import com.disneystreaming.androidmediaplugin.qoe.ads.events.AdPlaybackEndedEvent
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logcat.logcat as log

/**
 * Representation of the current SGAI Break Session.
 *
 * @param breakData The [Break] that the session represents.
 * @param groupIndex The index of the ad group in the timeline corresponding to this break.
 * @param exoAdPlaybackState The instance of [ExoAdPlaybackState].
 * @param sessionScope The [CoroutineScope] used to emit events.
 * @param sgaiEventFlow The flow that receives [SgaiEvent]s.
 * @param pqoeEventSender Sender of [PqoeEventData].
 * @param playheadPositionProvider A [Provider] that provides the current playhead position.
 */
internal class SgaiBreakSession(
    override val breakData: Break,
    val groupIndex: Int,
    private val exoAdPlaybackState: ExoAdPlaybackState,
    private val sessionScope: CoroutineScope,
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
    private val pqoeEventSender: (PqoeEventData) -> Unit,
    private val playheadPositionProvider: Provider<Long>,
) : BreakSession() {

    var adPodFetchedEventArgs: AdPodFetchedEventArgs? = null
        private set

    val id: String = breakData.id

    override var areAssetsReady = false

    override var assetSessions: List<AssetSession>? = null

    var maxDurationMs: Long = 0
        @VisibleForTesting
        internal set

    /**
     * Reads always come from breakData.resolvedEndPosition(), so endAt() moving
     * breakData.endPositionMs changes this value.
     */
    var resumePositionMs = breakData.startPositionMs
        get() = breakData.resolvedEndPosition()
        private set

    /**
     * The ad group is inserted at construction, so groupIndex is registered in the playback state
     * before any other call uses it.
     */
    init {
        log {
            "init BreakSession $this"
        }

        setupAdGroup(breakData.startPositionMs)
    }

    private fun setAssetsReady(isReady: Boolean) {
        log {
            "setAssetsReady() isReady:$isReady"
        }
        areAssetsReady = isReady
    }

    private fun setupAdGroup(groupTimeMs: Long) {
        exoAdPlaybackState.insertNewLiveBreak(groupIndex, groupTimeMs)
    }

    override fun clearAssets() {
        log { "clearAssets()" }
        // Resetting the ready flag lets a later notifyAssetsError() skip the break again.
        setAssetsReady(false)
        assetSessions = null
        adPodFetchedEventArgs = null
    }

    override fun endAt(maxDurationMs: Long) {

        log {
            "endAt() maxDurationMs:$maxDurationMs"
        }

        this.maxDurationMs = maxDurationMs
        // The end is derived from the start. For example, a start of 60000 and maxDurationMs of
        // 30000 give an end of 90000.
        breakData.endPositionMs = breakData.startPositionMs + maxDurationMs
        // The resume offset is the duration, not the absolute end position.
        exoAdPlaybackState.setResumeOffset(groupIndex, maxDurationMs)
    }

    /**
     * Gets an asset session for a specified [index].
     */
    fun getAssetSession(
        index: Int
    ): SgaiAssetSession? {
        log {
            "getAssetSession index $index assetSessions ${assetSessions?.joinToString { "${it.asset.index} " } ?: "no sessions"}"
        }
        assetSessions?.let { sessions ->
            log {
                "QoE assetSessions ${sessions.joinToString { "${it.asset.index} " }}"
            }
        }
        // The first session whose asset index matches is returned. A match that is not an
        // SgaiAssetSession yields null.
        return assetSessions?.firstOrNull { it.asset.index == index } as? SgaiAssetSession
    }

    override fun notifyAssetsError(adPlaybackEndedEvent: AdPlaybackEndedEvent) {
        log {
            "notifyAssetsError() areAssetsReady:$areAssetsReady $breakData $adPlaybackEndedEvent"
        }
        // This only acts before notifyAssetsReady(). Once assets are marked ready, even an empty
        // list, later errors are ignored until clearAssets().
        if (!areAssetsReady) {
            // Asset error case. Always prepare for beaconing.
            skipBreak(prepareForBeaconing = true)
            sessionScope.launch {
                // tryEmit does not suspend. If there is no buffer room for this event, it is
                // dropped.
                sgaiEventFlow.tryEmit(SgaiEvent.InsertionAssetFetchErrorEvent(resumePositionMs = resumePositionMs))
            }
        }
    }

    /**
     * Initializes the asset sessions for the given [assets]. Should there be no assets then the break will be
     * skipped.
     *
     * @param assets The list of MEL [Asset]s for this break.
     * @param adPodFetchedEventArgs The [AdPodFetchedEventArgs] reported to QoE, if any.
     */
    override fun notifyAssetsReady(
        assets: List<Asset>,
        adPodFetchedEventArgs: AdPodFetchedEventArgs?,
    ): List<AssetSession> {
        log {
            "notifyAssetsReady() groupIndex:$groupIndex $assets adPodFetchedEventArgs:$adPodFetchedEventArgs"
        }
        // A null value leaves any earlier fetched args in place. Only clearAssets() resets them.
        if (adPodFetchedEventArgs != null) {
            this.adPodFetchedEventArgs = adPodFetchedEventArgs
            pqoeEventSender(PqoeEventData.OnAdPodFetched(adPodFetchedEventArgs))
        }
        val assetSessionList: List<SgaiAssetSession>
        if (assets.isNotEmpty()) {
            // A null playhead falls back to Long.MAX_VALUE.
            val playheadPosition = playheadPositionProvider.get() ?: Long.MAX_VALUE

            // Add the assets to the AdPlaybackState
            exoAdPlaybackState.setAssetsForLive(groupIndex, assets.toDmpAdAssets(), playheadPosition)

            // Sessions are built only after the assets are added to the playback state under the
            // same groupIndex.
            assetSessionList = assets.map { asset -> SgaiAssetSession(groupIndex, asset) }
            assetSessions = assetSessionList


            sessionScope.launch {
                sgaiEventFlow.tryEmit(SgaiEvent.InsertionAssetsReadyEvent(assetSessionList))
            }

        } else {
            // An empty asset list still ends with areAssetsReady set to true below. This blocks a
            // second skip from notifyAssetsError().
            assetSessionList = emptyList()

            // No assets mean skip the break and beacon out.
            skipBreak(prepareForBeaconing = true)
        }

        setAssetsReady(true)

        return assetSessionList
    }

    override fun notifyBeginResolve(
        aPodRequestedEventArgs: AdPodRequestedEventArgs
    ) {
        log {
            "notifyBeginResolve QoE aPodRequestedEventArgs $aPodRequestedEventArgs"
        }
        pqoeEventSender(PqoeEventData.OnAdPodRequested(aPodRequestedEventArgs))
    }

    fun reset() {
        log { "reset()" }
        maxDurationMs = 0
        breakData.endPositionMs = breakData.startPositionMs
        resumePositionMs = breakData.startPositionMs
    }

    /**
     * Skips the [Break].
     *
     * @param prepareForBeaconing used to determine if a Break skip
     * event should be emitted in addition to skipping the ad group.
     */
    fun skipBreak(prepareForBeaconing: Boolean = false) {
        log {
            "skipBreak() prepareForBeaconing:$prepareForBeaconing"
        }
        // The ad group is skipped either way. The flag only controls whether listeners get a
        // BreakSkipEvent.
        if (prepareForBeaconing) {
            sessionScope.launch {
                // Let listeners know that the break was skipped.
                sgaiEventFlow.tryEmit(SgaiEvent.BreakSkipEvent(groupIndex))
            }
        }
        exoAdPlaybackState.skipAdGroup(groupIndex)
    }

    override fun toString(): String {
        return "SgaiBreakSession id:${breakData.id} groupIndex:$groupIndex at:${breakData.startPositionMs} assetSessions:${assetSessions?.size ?: 0} maxDurationMs:$maxDurationMs resumePosition:$resumePositionMs"
    }
}

private fun List<Asset>.toDmpAdAssets(): List<AdAsset> {
    return map(Asset::toDmpAdAssets)
}

/**
 * The fields are passed positionally, so their order must match the AdAsset constructor.
 */
private fun Asset.toDmpAdAssets(): AdAsset {
    return AdAsset(
        index,
        stream,
        durationMs,
        playoutRequired,
        type = deriveInsertionType(),
        visuals,
    )
}
