package com.evtetec.dmp.media3.ads.mel

import com.disneystreaming.androidmediaplugin.qoe.ads.events.AdPlaybackEndedEvent
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.media3.ads.AdAsset
import com.evtetec.dmp.media3.ads.ExoAdPlaybackState
import com.evtetec.dmp.media3.ads.deriveInsertionType
import com.evtetec.dmp.media3.ads.getDurationMs
import com.evtetec.dmp.media3.ads.getPodDurationMs
import com.evtetec.dmp.media3.ads.groupIndex
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.data.PlaybackTimelineManager
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logcat.logcat as log

/**
 * The session of one scheduled SGAI interstitial (a pre-, mid- or post-roll pod of a VOD stream),
 * played as the ad group at its [groupIndex] in the [ExoAdPlaybackState].
 *
 * @param interstitial The [Interstitial] that the session plays.
 * @param exoAdPlaybackState The player's ad playback state; the ad group is created at construction.
 * @param sessionScope The [CoroutineScope] used to emit events.
 * @param sgaiEventFlow The flow that receives [SgaiEvent]s.
 * @param qoeEventSink Receives the pod's [PqoeEventData] (requested, fetched).
 * @param onResolvingPreRoll Called when a pre-roll's pod starts resolving, so playback waits for it.
 */
internal class SgaiInterstitialSession(
    override val interstitial: Interstitial,
    private val exoAdPlaybackState: ExoAdPlaybackState,
    private val sessionScope: CoroutineScope,
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
    private val qoeEventSink: (PqoeEventData) -> Unit,
    private val onResolvingPreRoll: (() -> Unit)? = null,
) : InterstitialSession() {

    val id: String = interstitial.id

    var adPodFetchedEventArgs: AdPodFetchedEventArgs? = null
        private set

    override var assetSessions: List<AssetSession> = emptyList()

    override var isEnabled: Boolean = true

    override var areAssetsReady: Boolean = false

    /** The longest the pod may play (0: no limit). */
    var maxDurationMs: Long = 0
        private set

    /** Where the content resumes after the pod: its start until [endAt] or [setResumePosition] say otherwise. */
    var resumePositionMs: Long = interstitial.startPositionMs
        private set

    /** The pod's length: the durations of its ads. */
    val totalDurationMs: Long
        get() = getPodDurationMs()

    init {
        log { "init InterstitialSession $this" }
        exoAdPlaybackState.createAdGroupForIndex(groupIndex, interstitial.startPositionMs)
    }

    override fun endAt(maxDurationMs: Long, resumePositionMs: Long) {
        log { "endAt() maxDurationMs:$maxDurationMs resumePositionMs:$resumePositionMs" }
        this.maxDurationMs = maxDurationMs
        interstitial.endPositionMs = interstitial.startPositionMs + maxDurationMs
        setResumePosition(resumePositionMs)
    }

    override fun setResumePosition(resumePositionMs: Long) {
        this.resumePositionMs = resumePositionMs
        // The offset is relative to the ad group's start.
        exoAdPlaybackState.setResumeOffset(groupIndex, resumePositionMs - interstitial.startPositionMs)
    }

    override fun clearAssets() {
        log { "clearAssets()" }
        areAssetsReady = false
        assetSessions = emptyList()
        adPodFetchedEventArgs = null
    }

    override fun notifyBeginResolve(adPodRequestedEventArgs: AdPodRequestedEventArgs) {
        log { "notifyBeginResolve $adPodRequestedEventArgs" }
        onResolvingPreRoll?.invoke()
        beginResolve.onNext(this)
        qoeEventSink(PqoeEventData.OnAdPodRequested(adPodRequestedEventArgs))
    }

    override fun notifyAssetsReady(
        assets: List<Asset>,
        adPodFetchedEventArgs: AdPodFetchedEventArgs?,
    ): List<AssetSession> {
        log { "notifyAssetsReady() groupIndex:$groupIndex $assets" }
        if (adPodFetchedEventArgs != null) {
            this.adPodFetchedEventArgs = adPodFetchedEventArgs
            qoeEventSink(PqoeEventData.OnAdPodFetched(adPodFetchedEventArgs))
        }
        val sessions = assets.map { asset -> SgaiAssetSession(groupIndex, asset) }
        assetSessions = sessions
        if (assets.isNotEmpty()) {
            exoAdPlaybackState.setAssets(groupIndex, assets.toDmpAdAssets())
            sessionScope.launch { sgaiEventFlow.tryEmit(SgaiEvent.InsertionAssetsReadyEvent(sessions)) }
            assetsReady.onNext(this)
        } else {
            // Nothing to play: the pod is skipped.
            skipInterstitial()
            assetsError.onNext(this)
        }
        areAssetsReady = true
        return sessions
    }

    override fun notifyAssetsError(adPlaybackEndedEvent: AdPlaybackEndedEvent) {
        log { "notifyAssetsError() areAssetsReady:$areAssetsReady $adPlaybackEndedEvent" }
        // Once the assets are ready, later errors are ignored until clearAssets().
        if (!areAssetsReady) {
            skipInterstitial()
            sessionScope.launch {
                sgaiEventFlow.tryEmit(SgaiEvent.InsertionAssetFetchErrorEvent(resumePositionMs = resumePositionMs))
            }
            assetsError.onNext(this)
        }
    }

    /** The pod starts playing, over the given timeline. */
    fun start(timelineManager: PlaybackTimelineManager) {
        log { "start() $timelineManager" }
        started.onNext(this)
    }

    /** The pod finished playing. */
    fun end() {
        log { "end()" }
        ended.onNext(this)
    }

    /** The pod's playback stopped before its end (the session was released). */
    fun cancel() {
        log { "cancel()" }
        canceled.onNext(this)
    }

    /** No longer the active pod: its play-out limit and resume position are set again when it plays. */
    fun reset() {
        log { "reset()" }
        maxDurationMs = 0
        resumePositionMs = interstitial.startPositionMs
    }

    /** Skips the pod's ad group; listeners hear of it as a skipped break. */
    fun skipInterstitial() {
        log { "skipInterstitial() groupIndex:$groupIndex" }
        exoAdPlaybackState.skipAdGroup(groupIndex)
        sessionScope.launch { sgaiEventFlow.tryEmit(SgaiEvent.BreakSkipEvent(groupIndex)) }
    }

    override fun toString(): String =
        "SgaiInterstitialSession id:$id groupIndex:$groupIndex at:${interstitial.startPositionMs} " +
            "assetSessions:${assetSessions.size} maxDurationMs:$maxDurationMs resumePosition:$resumePositionMs"
}

private fun List<Asset>.toDmpAdAssets() = map { it.toDmpAdAssets() }

/**
 * Copies each field one to one. The insertion type is derived separately for each asset.
 */
private fun Asset.toDmpAdAssets() =
  AdAsset(
    index = this.index,
    uri = this.stream,
    durationMs = this.durationMs,
    playoutRequired = this.playoutRequired,
    type = this.deriveInsertionType(),
    visuals = this.visuals
  )
