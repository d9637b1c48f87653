/*
 * Turns two event streams for one content session, SGAI lifecycle events and playback timeline
 * progress, into start, end, cancel and failure calls on interstitial (ad break) and asset
 * sessions, and seeks the player when a break is abandoned or resumes off target. Both flows are
 * collected from construction on sessionScope. SGAI events move the shared state (current break,
 * current asset, ready assets, asset index, progress list). Timeline ticks drive marker checks,
 * the max play-out cap and the late firing of skipped breaks. A break starts only once both its
 * play event and at least one ready asset have arrived, in either order.
 */
package com.evtetec.dmp.media3.ads

import androidx.annotation.VisibleForTesting
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.internal.sgai.AdError
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.media3.ads.mel.AssetTimelineManager
import com.evtetec.dmp.media3.ads.mel.InterstitialTimelineManager
import com.evtetec.dmp.media3.ads.mel.SgaiAssetSession
import com.evtetec.dmp.media3.ads.mel.SgaiInterstitialController
import com.evtetec.dmp.media3.ads.mel.SgaiInterstitialSession
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.data.Marker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import kotlin.math.absoluteValue

/**
 * Handles event bridging and routing for a single content session. Instances of this class are
 * tied to specific media content and therefore enable a central place to observe and react to
 * responses that come from a variety of calls those instance make.
 */

internal class SgaiEventHandler(
    private val videoPlayer: ExoPlayer,
    private val sessionScope: CoroutineScope,
    private val events: Flow<PlaybackSessionEvent>,
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent>,
    private val interstitialController: SgaiInterstitialController
) {

    /**
     * Breaks reported as skipped. Each is held until a main-content playhead passes its start
     * position, then fired with start and end in onTimeChanged.
     */
    @VisibleForTesting
    internal val skippedInterstitials = mutableListOf<SgaiInterstitialSession>()

    /**
     * Highest playhead reached per asset, indexed by asset index. It is non-null only while the
     * current break has a positive maxDurationMs and its cap has not yet been hit; null turns the
     * cap check off.
     */
    @VisibleForTesting
    internal var assetProgressList: MutableList<Long>? = null

    @VisibleForTesting
    internal var currentInterstitialSession: SgaiInterstitialSession? = null

    @VisibleForTesting
    internal var currentAssetSession: SgaiAssetSession? = null

    /**
     * Ready assets of the current break in playout order, appended by assetsReady. Position i is
     * matched against adIndexInAdGroup i.
     */
    @VisibleForTesting
    internal val currentAssets = mutableListOf<SgaiAssetSession>()

    /**
     * Last adIndexInAdGroup from a play event. It is NOT_SET (-1) between breaks, so getOrNull on
     * currentAssets yields null.
     */
    @VisibleForTesting
    internal var currentAssetIndex = NOT_SET

    init {
        // Each collector runs until sessionScope is cancelled. release does not stop them.
        sessionScope.launch {
            sgaiEventFlow.collect { onSgAiEvent(it) }
        }

        sessionScope.launch {
            events.collect {
                onPlaybackSessionEvent(it)
            }
        }
    }

    /**
     * Called when the sdk cancels all assets that are part of a commercial break due to an error.
     */
    private fun onFetchAssetsError(resumePositionMs: Long) {
        AdsLogger.w("SgaiEventHandler onFetchAssetsError(), resuming main content from: $resumePositionMs")
        // Seeking to the resume position moves playback out of the break.
        videoPlayer.seekTo(resumePositionMs)
    }

    /**
     * Occur when the playback starts of the next interstitial as specified in the imported MEL document.
     */
    private fun adGroupChanged(adGroupIndex: Int) {
        // A group index unknown to the controller is ignored.
        val interstitialSession = interstitialController.getInterstitialSession(adGroupIndex) ?: return
        // Every InsertionPlayEvent of a pod calls this, so the identity check keeps the break from
        // restarting for each asset.
        if (interstitialSession == currentInterstitialSession) return // preventing this to be called twice

        AdsLogger.d("SgaiEventHandler adGroupChanged()", adGroupIndex)
        // When a new break replaces one still active, the old asset is ended before the old break.
        currentInterstitialSession?.let {
            endAsset()
            endInterstitialSession(it)
        }

        if (interstitialSession.maxDurationMs > 0) {
            assetProgressList = ArrayList()
        }

        AdsLogger.d("SgaiEventHandler current InterstitialSession start() $interstitialSession")
        setActiveSession(interstitialSession)

        // If no assets are ready yet, assetsReady starts the break when its first batch arrives.
        if (currentAssets.isNotEmpty()) {
            startInterstitialSession(interstitialSession)
        }
    }

    private fun adGroupSkipped(adGroupIndex: Int) {
        AdsLogger.d("SgaiEventHandler adGroupSkipped() adGroupIndex: $adGroupIndex")
        val interstitialSession = interstitialController.getInterstitialSession(adGroupIndex) ?: return
        AdsLogger.i("SgaiEventHandler added adGroupIndex: $adGroupIndex at time: ${interstitialSession.interstitial.startPositionMs.toHHmmss()}")
        skippedInterstitials.add(interstitialSession)
    }

    /**
     * Occurs when the next asset in the playoutList is to begin if assets are available in the
     * currentAssetList. (Asset 2 of 5)
     */
    private fun assetChanged(adIndexInAdGroup: Int) {
        // Repeated play events for the same index do nothing.
        if (currentAssetIndex != adIndexInAdGroup) {
            AdsLogger.d("SgaiEventHandler adChanged() adIndexInAdGroup:$adIndexInAdGroup")
            currentAssetIndex = adIndexInAdGroup
            val assetSession = currentAssets.getOrNull(adIndexInAdGroup)
            // If the index is past the ready assets, the current asset ends and nothing starts.
            // assetsReady later starts it once the list covers currentAssetIndex.
            if (currentAssetSession != assetSession) {
                endAsset()
            }

            assetSession?.let {
                startAsset(it)
            }
        }
    }

    /**
     * The failure is only reported to the current asset; currentAssetSession is not cleared here.
     */
    private fun assetFailed(adError: AdError) {
        val exception = adError.exception
        AdsLogger.e(exception, "assetFailed() $adError")
        currentAssetSession?.let {
            AdsLogger.i("SgaiEventHandler current asset failed()")
            it.failed(exception)
        }
    }

    private fun assetProgress(timeMS: Long) {
        AdsLogger.v("SgaiEventHandler assetProgress() $timeMS ${debugString()}")
        currentAssetSession?.let {
            checkAssetMarkerProgress(it, timeMS)
            // The cap is checked only while a break is active and tracking is enabled.
            if (currentInterstitialSession != null && assetProgressList != null) {
                checkMaxPlayOutDuration(currentInterstitialSession!!, it, assetProgressList!!, timeMS)
            }
        }
    }

    /**
     * Asset(s) are ready to be loaded into the player(s) retaining the playout-list order.
     */
    private fun assetsReady(assets: List<AssetSession>) {
        AdsLogger.d("SgaiEventHandler assetsReady() $assets")
        // Example: a play event for asset 1 arrives while currentAssets is empty, so only the
        // index becomes 1. Then assetsReady delivers 3 assets, the break starts because hadAssets
        // is false, and currentAssets[1] starts.
        val hadAssets = currentAssets.isNotEmpty()
        currentAssets.addAll(assets.filterIsInstance<SgaiAssetSession>())
        if (!hadAssets) {
            currentInterstitialSession?.let { startInterstitialSession(it) }
        }
        // takeIf keeps the asset that is already playing from being started again.
        currentAssets.getOrNull(currentAssetIndex)?.takeIf { it != currentAssetSession }?.let { startAsset(it) }
    }

    private fun cancelAsset() {
        AdsLogger.d("SgaiEventHandler cancelAsset() ${debugString()}")
        currentAssetSession?.let {
            logcat(LogPriority.INFO) { "current asset cancel()" }
            it.cancel()
        }
        currentAssetSession = null
    }

    private fun checkAssetMarkerProgress(assetSession: SgaiAssetSession, timeMS: Long) {
        AdsLogger.d("SgaiEventHandler checkAssetMarkerProgress() $assetSession")
        val markers: List<Marker> = assetSession.markers
        // With markers in ascending time order, this picks the latest one already passed. It is
        // reported again on every later tick, because this code does not record which markers were
        // sent.
        markers.lastOrNull { it.time <= timeMS }?.let {
            AdsLogger.i("SgaiEventHandler marker reached $it")
            assetSession.markerReached(it)
        }
    }

    private fun checkMaxPlayOutDuration(
        interstitialSession: SgaiInterstitialSession,
        assetSession: SgaiAssetSession,
        assetProgress: MutableList<Long>,
        timeMS: Long
    ) {
        // Each asset's slot holds the largest position seen. A backward seek within an asset
        // therefore never lowers the total.
        val assetCurrentProgress: Long? = assetProgress.getOrNull(assetSession.index)

        if (assetCurrentProgress != null) {
            if (timeMS > assetCurrentProgress) {
                assetProgress[assetSession.index] = timeMS
            }
        } else {
            // Inserting at assetSession.index expects assets to be reached in order, so the index
            // is never greater than the list size.
            assetProgress.add(assetSession.index, timeMS)
        }

        // Example: asset 0 reached 15000 and asset 1 is at 10000, so the sum is 25000. With
        // maxDurationMs 25000 the cap is hit.
        val sum = assetProgress.sum()
        logcat(LogPriority.DEBUG) { "$assetProgress sum $sum" }

        if (sum >= interstitialSession.maxDurationMs) {
            AdsLogger.w("SgaiEventHandler Max play-out duration reached ${interstitialSession.maxDurationMs}")
            // Clearing the list disables further checks, so skipInterstitial runs once per break.
            assetProgressList = null
            interstitialSession.skipInterstitial()
        }
    }

    private fun checkResumePosition(currentResumedPositionMs: Long, intendedResumePositionMs: Long) {
        AdsLogger.d("SgaiEventHandler content position currentResumedPositionMs:$currentResumedPositionMs / intendedResumePositionMs:$intendedResumePositionMs")

        // Example: intended 60000 and resumed 60300 differ by 300, which is under 500, so there is
        // no seek. Resumed at 60600 differs by 600, so the player seeks to 60000.
        if ((currentResumedPositionMs - intendedResumePositionMs).absoluteValue >= MIN_RESUME_POSITION_DIFFERENCE_MS) {
            AdsLogger.i("SgaiEventHandler performing seek to apply intended resume position")
            videoPlayer.seekTo(intendedResumePositionMs)
        }
    }

    private fun contentResumed(resumedPositionMs: Long) {
        AdsLogger.d("SgaiEventHandler contentResumed() at:$resumedPositionMs ${debugString()}")
        // The break is ended first, then its own resumePositionMs is compared with where content
        // actually resumed.
        currentInterstitialSession?.let {
            endInterstitialSession(it)
            checkResumePosition(resumedPositionMs, it.resumePositionMs)
        }

        // Resets the break state for the next one. currentAssetSession is left as is here.
        setActiveSession(null)
        currentAssets.clear()
        currentAssetIndex = NOT_SET
        assetProgressList = null
    }

    private fun debugString(): String {
        return "Current sessionIndex:${currentInterstitialSession?.groupIndex} assetIndex:${currentAssetSession?.index}"
    }

    private fun endAsset() {
        AdsLogger.d("SgaiEventHandler endAsset() ${debugString()}")
        currentAssetSession?.let {
            AdsLogger.i("SgaiEventHandler Current $it end()")
            it.end()
        }
        currentAssetSession = null
    }

    private fun endInterstitialSession(interstitialSession: SgaiInterstitialSession) {
        AdsLogger.i("SgaiEventHandler InterstitialSession end() $interstitialSession")
        interstitialSession.end()
    }

    private fun onPlaybackSessionEvent(event: PlaybackSessionEvent) {
        when (event) {
            is PlaybackSessionEvent.BreakProgressEvent -> {
                // do nothing
            }
            is PlaybackSessionEvent.TimelineProgressEvent -> {
                // Outside ads, the timeline playhead is used only while skipped breaks are
                // pending. During ads, the player's position inside the asset drives markers and
                // the cap.
                if (videoPlayer.playbackState == Player.STATE_READY && !videoPlayer.isPlayingAd && skippedInterstitials.isNotEmpty()) {
                    onTimeChanged(event.timeline.playheadPosition)
                } else if (videoPlayer.isPlayingAd) {
                    assetProgress(timeMS = videoPlayer.currentPosition)
                }
            }
            else -> Unit
        }
    }

    /**
     * Handle devices with existing player instance that gets prepared with new media.
     */
    private fun onResetForNewMedia() {
        AdsLogger.d("SgaiEventHandler onResetForNewMedia()")
        setActiveSession(
            interstitialSession = null
        )
        skippedInterstitials.clear()
        currentAssets.clear()
        currentAssetIndex = NOT_SET
        currentAssetSession = null
    }

    private fun onSgAiEvent(event: SgaiEvent) {
        logcat(LogPriority.DEBUG) { "onSgaiEvent event: $event" }
        when (event) {
            is SgaiEvent.AllInsertionsCompletedEvent -> {
                // Only the asset ends here. The break itself ends on BreakCompletedEvent.
                endAsset()
            }

            is SgaiEvent.BreakCompletedEvent -> {
                contentResumed(event.resumePositionMs)
            }

            is SgaiEvent.BreakSkipEvent -> adGroupSkipped(event.adGroupIndex)

            is SgaiEvent.InsertionAssetFetchErrorEvent -> {
                onFetchAssetsError(event.resumePositionMs)
            }
            is SgaiEvent.InsertionAssetsReadyEvent -> {
                // asset validation has passed and has media can play
                assetsReady(event.assetSessionList)
            }
            is SgaiEvent.InsertionCancelEvent,
            is SgaiEvent.InsertionSkipEvent -> {
                // Cancel and skip both call cancel() on the asset rather than end().
                cancelAsset()
            }

            is SgaiEvent.InsertionEndedEvent -> {
                // a asset of a pods tyle interstitial ended
                endAsset()
            }

            is SgaiEvent.InsertionFailedEvent -> {
                assetFailed(event.error)
            }

            is SgaiEvent.InterstitialSessionChangedEvent -> Unit

            is SgaiEvent.InsertionPlayEvent -> {
                // a MEL interstitial has started, as is depicted in the MEL instance document
                val insertionStart = event
                // The group is handled first so the break is active and the previous asset closed
                // before the new asset index is applied.
                adGroupChanged(insertionStart.adGroupIndex)
                assetChanged(insertionStart.adIndexInAdGroup)
            }
        }
    }

    /**
     * Check skipped interstitials and end them if their start position is before the timeMs.
     * @param timeMs Position in the MEL in milliseconds
     */
    private fun onTimeChanged(timeMs: Long) {
        AdsLogger.d("SgaiEventHandler onTimeChanged $timeMs")
        // Collect all skipped interstitials that do not occur in the future.
        val skippedPositionInThePastList = skippedInterstitials.filter { session ->
            session.interstitial.startPositionMs <= timeMs
        }

        // Iterating over the filtered copy allows removing from skippedInterstitials inside the
        // loop. Start followed at once by end fires the break's events for a position already
        // passed.
        skippedPositionInThePastList.forEach { skippedInterstitial ->
            AdsLogger.i("SgaiEventHandler skipped interstitial events triggered $skippedInterstitial")
            skippedInterstitials.remove(skippedInterstitial)
            skippedInterstitial.start(InterstitialTimelineManager(videoPlayer))
            skippedInterstitial.end()
        }
    }

    private fun publishOpenMeasurementAsset(session: SgaiAssetSession) {
        // do nothing
    }

    private fun setActiveSession(interstitialSession: SgaiInterstitialSession?) {
        AdsLogger.d("SgaiEventHandler setActiveSession() interstitialSession:$interstitialSession")
        // The outgoing break is reset before being replaced. instanceChanged is false only when
        // both old and new are null, so clearing with nothing active emits nothing.
        currentInterstitialSession?.reset()
        val instanceChanged =
            interstitialSession != null || currentInterstitialSession != null
        currentInterstitialSession = interstitialSession

        if (instanceChanged) {
            // The emit is launched rather than awaited, so this method returns before collectors
            // see the event.
            sessionScope.launch {
                sgaiEventFlow.emit(
                    SgaiEvent.InterstitialSessionChangedEvent(
                        interstitialSession
                    )
                )
            }
        }

        // The controller's active interstitial mirrors the handler's current break, including
        // null.
        interstitialController.activeInterstitial = interstitialSession
    }

    private fun startAsset(newSession: SgaiAssetSession) {
        AdsLogger.i("SgaiEventHandler new asset start() $newSession")
        currentAssetSession = newSession
        // Each start gets a new AssetTimelineManager bound to the player.
        currentAssetSession!!.start(AssetTimelineManager(videoPlayer))
        publishOpenMeasurementAsset(currentAssetSession!!)
    }

    private fun startInterstitialSession(interstitialSession: SgaiInterstitialSession) {
        AdsLogger.i("SgaiEventHandler InterstitialSession start() $interstitialSession")
        interstitialSession.start(InterstitialTimelineManager(videoPlayer))
    }

    /**
     * Active sessions are cancelled rather than ended. skippedInterstitials, currentAssets and
     * currentAssetIndex are kept.
     */
    fun release() {
        AdsLogger.d("SgaiEventHandler onLifecycleStop()")
        if (currentInterstitialSession != null) {
            AdsLogger.d("SgaiEventHandler InterstitialSession cancel()")
            currentInterstitialSession?.cancel()
        }

        if (currentAssetSession != null) {
            AdsLogger.d("SgaiEventHandler AssetSession cancel()")
            currentAssetSession?.cancel()
        }

        assetProgressList = null
        currentInterstitialSession = null
        currentAssetSession = null
    }

    companion object {

        /**
         * Smallest gap between actual and intended resume position that triggers a corrective
         * seek.
         */
        @VisibleForTesting
        internal const val MIN_RESUME_POSITION_DIFFERENCE_MS = 500
        const val NOT_SET = -1
    }
}
