/*
 * Connects a player's ad-insertion sessions to ad resolution, beacon tracking and a grace period
 * that suppresses ads after one has just played. `init` subscribes to the `ampProvider` streams.
 * Each emitted controller and playback session replaces the previous one, and a playback session
 * gets the shared listener. `beforeStreamLoaded` then builds the per-stream components:
 * `InterstitialManager`, `AdTracker`, `BeaconHandler` and `GracePeriodHandler`. Playhead updates
 * drive resolution. Each resolved insertion point is flattened by `parseDataToNotify` into player
 * assets and pushed to the interstitial or break session. After that, `afterNotifyAssets`
 * subscribes to the asset sessions to fire beacons and quartile markers. Subscriptions are grouped
 * into separate `CompositeDisposable`s by lifetime, and each group is cleared when its owner is
 * replaced.
 */
package com.evtetec.dmp.sgai

import android.annotation.SuppressLint
import android.content.Context

import androidx.annotation.VisibleForTesting

import com.evtetec.dmp.sgai.amp.AMPProvider
import com.evtetec.dmp.sgai.amp.Asset
import com.evtetec.dmp.sgai.amp.AssetSession
import com.evtetec.dmp.sgai.amp.BreakSession
import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialController
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.PlaybackSession
import com.evtetec.dmp.sgai.amp.StreamSessionInfo
import com.evtetec.dmp.sgai.amp.data.AssetSubType
import com.evtetec.dmp.sgai.amp.data.AssetTimelineManager
import com.evtetec.dmp.sgai.amp.data.Break
import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.Marker
import com.evtetec.dmp.sgai.amp.data.Playhead
import com.evtetec.dmp.sgai.amp.data.TimelineMarker
import com.evtetec.dmp.sgai.beacon.BeaconHandler
import com.evtetec.dmp.sgai.ext.addTimelineMarker
import com.evtetec.dmp.sgai.ext.orEmpty
import com.evtetec.dmp.sgai.ext.nextGreaterOrEqual
import com.evtetec.dmp.sgai.ext.previousLessOrEqual
import com.evtetec.dmp.sgai.ext.orZero
import com.evtetec.dmp.sgai.ext.removeTimelineMarker
import com.evtetec.dmp.sgai.ext.safeEndMS
import com.evtetec.dmp.sgai.ext.toQoePodPosition
import com.evtetec.dmp.sgai.model.InternalAsset
import com.evtetec.dmp.sgai.model.InternalInsertionPoint
import com.evtetec.dmp.sgai.model.Pod
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.nettype.NetTypeProvider
import com.evtetec.dmp.sgai.nettype.NetTypeProviderImpl
import com.evtetec.dmp.sgai.service.AdTracker
import com.evtetec.dmp.sgai.service.RemoteAdResolver
import com.evtetec.dmp.sgai.util.AssetUrlConverter
import com.evtetec.dmp.sgai.util.AssetUrlConverterImpl
import com.evtetec.dmp.sgai.util.logD
import com.evtetec.dmp.sgai.util.logE
import com.evtetec.dmp.sgai.util.MelToDmpConverter
import com.evtetec.dmp.sgai.util.RecipeParserImpl
import com.disneystreaming.androidmediaplugin.playio.InsertionUrlInfo
import com.disneystreaming.androidmediaplugin.qoe.ads.data.AdErrorData
import com.disneystreaming.androidmediaplugin.qoe.ads.data.AdErrorType
import com.disneystreaming.androidmediaplugin.qoe.ads.events.AdPlaybackEndedEvent
import com.jalnovo.sdk.pqoe.models.AdPodData
import com.jalnovo.sdk.pqoe.models.AdPodFetchedEventArgs
import com.jalnovo.sdk.pqoe.models.AdPodPlacement
import com.jalnovo.sdk.pqoe.models.PodPosition

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.subscribeBy

import recipes.InsertionRecipe

import org.joda.time.DateTime


/**
 * Holds all ad state for one player. Most methods quietly do nothing until a controller, playback
 * session or the per-stream components exist, because each one goes through a nullable field.
 */
class SGAIPlugin(context: Context) {

    /**
     * Keeps the application-level context, so the plugin's lifetime is not tied to the
     * shorter-lived context passed in.
     */
    private val applicationContext: Context = context.applicationContext
    /**
     * Holds the two `ampProvider` subscriptions made in `init`. It is disposed rather than cleared
     * in `release`, and an RxJava `CompositeDisposable` disposes anything added to it after that
     * point.
     */
    private val ampProviderDisposable = CompositeDisposable()
    private val recipeParser = RecipeParserImpl()
    private val netTypeProvider: NetTypeProvider = NetTypeProviderImpl(applicationContext)
    /**
     * Holds the subscription to the current controller's `resolveInterstitial` stream. It is
     * cleared whenever the controller is replaced or released.
     */
    private val interstitialControllerDisposables = CompositeDisposable()
    @VisibleForTesting
    internal val playbackSessionListener = PlaybackSessionListener(this)
    @VisibleForTesting
    internal val gracePeriodValidator: GracePeriodValidator = GracePeriodValidatorImpl()
    /**
     * Holds the interstitial and break session subscriptions. They are cleared in
     * `releasePlaybackSession`.
     */
    private val playbackSessionDisposables = CompositeDisposable()
    /**
     * Holds the asset-session subscriptions. The set is cleared at the start of each
     * `afterNotifyAssets`, so only the most recently notified pod's assets stay subscribed.
     */
    private val assetDisposable = CompositeDisposable()
    /**
     * Holds the grace-exit subscription. It is cleared at the start of each `initComponents`.
     */
    private val componentDisposables = CompositeDisposable()
    private val assetUrlConverter: AssetUrlConverter = AssetUrlConverterImpl()
    @VisibleForTesting
    internal var interstitialManager: InterstitialManager? = null
        private set

    /**
     * The host pushes the interstitial controller and playback session through this provider's
     * streams, and `subscribeAMPProviderEvents` consumes them.
     */
    val ampProvider = AMPProvider()
    private var adTracker: AdTracker? = null
    private var beaconUA: String? = null
    private var isISCPEnabled = false
    private var isEAC3Enabled = false
    /**
     * Set by `handleQueuedSeek`. It is cleared when an interstitial ends and on each
     * `initComponents`. While it is set, every asset session that starts is checked by
     * `skipAssetIfSkippable`.
     */
    private var isQueueSeekPending = false

    private var beaconHandler: BeaconHandler? = null
    private var gracePeriodHandler: GracePeriodHandler? = null
    private var interstitialController: InterstitialController? = null
    @VisibleForTesting
    internal var currentAssetInfo: Pair<Asset, AssetTimelineManager>? = null
    /**
     * Stored by `beforeStreamLoaded` and passed to `assetUrlConverter` when assets are converted.
     * It stays null if that method was never called.
     */
    private var insertionURLInfo: InsertionUrlInfo? = null

    /**
     * A VOD interstitial that was resolved during the grace period and handed an empty asset list.
     * `onGracePeriodExit` may later notify its real assets.
     */
    private var resolvedButNotConsumedInterstitial: InterstitialSession? = null

    /**
     * Reads the playhead from the current playback session on every access. It is null when no
     * session is attached.
     */
    internal val playhead: Playhead?
        get() {
            logD("getPlayhead, " + playbackSession?.playhead)
            return playbackSession?.playhead
        }

    private var playbackSession: PlaybackSession? = null

    /**
     * Stores the beacon user agent and feature flags before subscribing. `initComponents` reads
     * `beaconUA` when it creates the `AdTracker`, and `filterOutShort` reads `isEAC3Enabled`, so
     * `init` must precede `beforeStreamLoaded`.
     */
    fun init(beaconUserAgent: String, isEAC3Enabled: Boolean, isISCPEnabled: Boolean) {
        logD("SGAIPlugin init with beaconUA: $beaconUserAgent")
        beaconUA = beaconUserAgent
        this.isEAC3Enabled = isEAC3Enabled
        this.isISCPEnabled = isISCPEnabled
        subscribeAMPProviderEvents()
    }

    /**
     * `initComponents` calls `isLive()` against the current playback session. That session should
     * therefore already have been retrieved; otherwise the resolver and tracker are created for
     * VOD. `onPlaybackSessionRetrieved` also discards these components, so they are lost if a
     * session arrives afterwards.
     */
    internal fun beforeStreamLoaded(insertion: InsertionUrlInfo, recipe: InsertionRecipe, sessionInfo: StreamSessionInfo) {
        insertionURLInfo = insertion
        initComponents(recipe, sessionInfo.playbackSessionId, sessionInfo.initialAvailId)
    }

    fun release() {
        logD("release")
        // Releases the session-bound state first. Only then are the provider subscriptions
        // disposed, which stops further controllers and sessions from arriving.
        onExitPlayer()
        ampProviderDisposable.dispose()
    }

    /**
     * Runs only while no interstitial is playing. It decides whether the interstitial that
     * `nextGreaterOrEqual` picks for `from` (keyed by start position) must be cleared because of
     * the seek.
     */
    internal fun onSeekRequested(from: Long, to: Long) {
        if (interstitialController?.activeInterstitial == null) {
            interstitialController?.interstitialSessions?.let {
                val sessionsFrom = it.nextGreaterOrEqual(from) { it.interstitial.startPositionMs }

                if (sessionsFrom != null) {
                    val isLive = isLive()
                    val resolvePosFrom = sessionsFrom.interstitial.resolvePositionMs.orZero()
                    val endFrom = sessionsFrom.interstitial.safeEndMS(isLive)
                    // Covers a seek that starts after the resolve point and lands past the
                    // interstitial's end. Example: resolve 50000, start 60000, end 90000, seek
                    // from 55000 to 120000.
                    if (resolvePosFrom < from && endFrom < to) {
                        val sessionsTo = it.previousLessOrEqual(to) { it.interstitial.safeEndMS(isLive) }
                        // The session is kept only when the grace period is off and it is also the
                        // session that `previousLessOrEqual` finds ending at or before `to`. In
                        // every other case it is cleared.
                        if (!isInGracePeriod() && sessionsFrom == sessionsTo) {
                            return@let
                        }
                        clearInterstitialSession(sessionsFrom)
                    } else if (resolvePosFrom < from && to < sessionsFrom.interstitial.resolvePositionMs.orZero()) {
                        clearInterstitialSession(sessionsFrom)
                    }
                }
            }
        }
    }

    /**
     * Does nothing when no playback session is attached.
     */
    internal fun seek(targetPos: Long) {
        logD("seek, $targetPos")
        playbackSession?.seek(targetPos)
    }

    /**
     * Notifies empty assets for the interstitials between the current one and [to],
     * then skips the current asset if it is skippable.
     */
    internal fun handleQueuedSeek(currentInterstitial: InterstitialSession?, to: Long) {
        // With no current interstitial, nothing happens, and the pending-seek flag is not set
        // either.
        currentInterstitial ?: return
        val currentCue = currentInterstitial.interstitial.startPositionMs

        // Only a forward seek past the current cue notifies the interstitials in between.
        if (to > currentCue) {
            interstitialController?.let { controller ->
                controller.interstitialSessions?.forEach {
                    val s = it.interstitial.startPositionMs
                    // The current cue itself is excluded and `to` is included. Example: cue 30000,
                    // `to` 200000: sessions starting at 90000 and 200000 get empty asset lists,
                    // while 30000 and 200001 are untouched.
                    if (currentCue + 1 <= s && s <= to) {
                        it.notifyAssetsReady(emptyList(), null)
                    }
                }

            }
        }

        // The flag is set before skipping, so assets that start later in this interstitial are
        // also checked when their sessions start.
        isQueueSeekPending = true
        skipAssetIfSkippable()
    }

    fun handlePreSeek(to: Long) {
        interstitialManager?.onPreSeek(to)
    }

    internal fun initiatePlayback() {
        logD("initiatePlayback")
        interstitialController?.initiatePlayback()
    }

    internal fun addTimelineMarker(marker: TimelineMarker) {
        logD("addTimelineMarker, $marker")
        playbackSession?.addTimelineMarker(marker)
    }

    internal fun removeTimelineMarker(marker: TimelineMarker) {
        playbackSession?.removeTimelineMarker(marker)
    }

    /**
     * Returns the first session whose type is `Preroll`. The result is null when no controller
     * exists or no preroll is scheduled.
     */
    internal fun findPreRoll(): InterstitialSession? {
        return interstitialController?.interstitialSessions?.firstOrNull { it.interstitial.type == InterstitialType.Preroll }
    }

    /**
     * Returns the last session, in list order, whose start lies in `[from, to]`.
     */
    internal fun findLastCrossedInterstitial(from: Long, to: Long, skipPrevious: Boolean): InterstitialSession? {
        // A backward seek never counts as crossing an interstitial.
        if (to < from) {
            return null
        }

        val controller = interstitialController ?: return null
        // The fold carries the latest match. When `skipPrevious` is true, each earlier match it
        // replaces gets an empty asset list. Example: starts 10000, 20000, 50000; from 5000 to
        // 30000 returns 20000 and empties 10000.
        val found = controller.interstitialSessions?.fold(null) { carry: InterstitialSession?, item ->
            val s = item.interstitial.startPositionMs
            if (from <= s && s <= to) {
                if (skipPrevious) {
                    carry?.notifyAssetsReady(emptyList(), null)
                }
                return@fold item
            }
            carry
        }

        return found
    }

    /**
     * Live only. It finds the break that `previousLessOrEqual` selects by start position and
     * returns it if `position` lies before that break's end.
     */
    internal fun findBreakSkippedIntoForLive(position: Long): BreakSession? {
        if (!isLive()) {
            return null
        }
        val controller = interstitialController ?: return null
        val active = controller.breakSessions?.previousLessOrEqual(position) {
            it.breakData.startPositionMs
        } ?: return null

        // The end falls back to start plus planned duration, and a missing planned duration counts
        // as 0. Example: start 100000, planned 30000, no end: position 120000 returns the break,
        // 130000 returns null.
        var endPosition = active.breakData.endPositionMs ?: (active.breakData.startPositionMs + active.breakData.plannedDurationMs.orZero())
        if (position < endPosition) {
            return active
        }
        return null
    }

    /**
     * Only `ContentPromo` assets are skipped. The skip is logged as a failure when it returns
     * false or when no playback session exists.
     */
    @VisibleForTesting
    internal fun skipAssetIfSkippable() {
        currentAssetInfo?.let { (asset, _) ->
            if (asset.subType == AssetSubType.ContentPromo) {
                if (playbackSession?.skipAssetSession() != true) {
                    logE("Failed to skip a skippable asset")
                }
            }
        }
    }

    internal fun scheduleInterstitials(programDateTime: DateTime, dateRanges: List<DateRange>) {
        interstitialManager?.scheduleInterstitials(programDateTime, dateRanges)
    }

    /**
     * On success, the session's started, canceled, ended and enabled-change events are subscribed.
     * Those subscriptions live until the playback session is released.
     */
    internal fun scheduleInterstitial(interstitial: Interstitial): InterstitialSession? {
        logD("scheduleInterstitial, $interstitial")
        return interstitialController?.scheduleInterstitial(interstitial)?.also {
            subscribeInterstitialSessionEvents(it)
        }
    }

    internal fun playInterstitial(interstitialSession: InterstitialSession) {
        interstitialController?.playInterstitial(interstitialSession)
    }

    internal fun getInterstitialSession(interstitial: Interstitial): InterstitialSession? {
        return interstitialController?.interstitialMap?.get(interstitial)
    }

    /**
     * The controller receives `scheduleBreakLambda`, so it can read the current playhead position,
     * which may be null, whenever it needs it.
     */
    internal fun scheduleBreak(breakData: Break): BreakSession? {
        logD("scheduleBreak, $breakData")

        return interstitialController?.scheduleBreak(breakData, ::scheduleBreakLambda)?.also {
            subscribeBreakSessionEvents(it)
        }
    }

    internal fun updateBreakSession(breakSession: BreakSession) {
        logD("updateBreakSession, $breakSession")
        interstitialController?.updateBreakSession(breakSession)
    }

    internal fun resolveBreak(breakSession: BreakSession) {
        interstitialManager?.resolveBreakInsertions(breakSession)
    }

    internal fun resolveInterstitial(interstitial: InterstitialSession) {
        interstitialManager?.resolveInterstitial(interstitial)
    }

    internal fun playBreak(breakSession: BreakSession, startPositionInBreak: Long = 0L) {
        interstitialController?.playBreak(breakSession, startPositionInBreak)
    }

    internal fun signalProgramRollover(endingAvailId: String, startingAvailId: String) {
        interstitialManager?.reportProgramRollover(endingAvailId, startingAvailId, 0)
    }

    /**
     * Sends a click beacon only when both an active interstitial id and a current asset exist. It
     * uses the asset's index and its timeline position.
     */
    internal fun onAssetClicked() {
        val id = interstitialController?.activeInterstitial?.interstitial?.id ?: return
        currentAssetInfo?.let { (asset, timeline) ->
            beaconHandler?.onAssetClicked(id, asset.index, timeline.positionMs)
        }
    }

    /**
     * When ads are disabled, neither resolution nor the grace handler runs. Live streams resolve
     * breaks, VOD resolves interstitials, and the grace handler sees every other position.
     */
    internal fun positionChanged(position: Long) {
        if (isAdDisabled()) {
            return
        }

        if (isLive()) {
            interstitialManager?.resolveBreakIfNeeded(position)
        } else {
            interstitialManager?.resolveVodInterstitialIfNeeded(position)
        }

        gracePeriodHandler?.update(position)
    }

    /**
     * Also returns true when no controller is attached.
     */
    internal fun isNothingScheduled(): Boolean {
        return interstitialController?.interstitialSessions.isNullOrEmpty()
    }

    /**
     * Returns false while no playback session is attached.
     */
    internal fun isLive(): Boolean {
        val isLive = playbackSession?.isLive() ?: false
        logD("isLive ${playbackSession?.isLive()}")
        return isLive
    }

    /**
     * Returns false before `initComponents` has created a handler and after
     * `releasePlaybackSession` has dropped it.
     */
    internal fun isInGracePeriod() = gracePeriodHandler?.isInGracePeriod() ?: false

    internal fun getActiveInterstitial(): InterstitialSession? {
        logD("getActiveInterstitial, ${interstitialController?.activeInterstitial}")
        return interstitialController?.activeInterstitial
    }

    /**
     * Insertion points are keyed by the interstitial id, not by the session.
     */
    internal fun getInsertionPoint(interstitialSession: InterstitialSession): InternalInsertionPoint? {
        return interstitialManager?.insertionPointMap?.get(interstitialSession.interstitial.id)
    }

    /**
     * Rebuilds every per-stream component. The old grace-exit subscription is cleared and the
     * queued-seek flag is reset, so no state carries over from the previous stream.
     */
    private fun initComponents(recipe: InsertionRecipe, playSessionId: String, initialAvailId: String) {
        componentDisposables.clear()
        isQueueSeekPending = false
        val config = Config()
        // Remote resolving is off when the recipe gives no ad session or the config disables
        // it.
        val noRemoteResolve = recipe.adSession == null || !config.enabled
        // The manager gets this plugin as its owner and `isLive()` as it stands at this moment. A
        // later switch between live and VOD is not picked up until the next `initComponents`.
        interstitialManager = InterstitialManager(
            recipeParser,
            RemoteAdResolver.create(isLive()),
            recipe,
            config.podResolveLeadTime,
            noRemoteResolve,
            isISCPEnabled,
            recipe.adSession,
            this,
            netTypeProvider,
            config.enableLiveDAI,
            initialAvailId
        )
        // The error callback reads `interstitialController` when a beacon fails, not when the
        // tracker is created, so errors go to whichever controller is current at that moment.
        val tracker = AdTracker.create(netTypeProvider, isLive(), beaconUA ?: "", playSessionId) { adServerRequest, beaconUrl ->
            interstitialController?.reportBeaconError(adServerRequest, AdErrorData(AdErrorType.adBeaconError, beaconUrl))
        }
        beaconHandler = BeaconHandler(tracker)
        adTracker = tracker

        gracePeriodHandler = GracePeriodHandler(config.gracePeriod)

        // `isAdDisabled()` already reads the manager built above. The grace-exit handler is
        // subscribed only when ads are enabled.
        if (!isAdDisabled()) {
            gracePeriodHandler?.onGracePeriodExit()?.let {
                componentDisposables.add(it.subscribeBy(onError = ::ignoreError) {
                    onGracePeriodExit(it)
                })
            }
        }
    }

    private fun isAdDisabled() = interstitialManager?.isAdDisabled ?: false

    /**
     * Resets the validator status, drops the session's assets and removes its insertion point by
     * interstitial id, in that order.
     */
    @VisibleForTesting
    internal fun clearInterstitialSession(interstitialSession: InterstitialSession) {
        logD("clearInterstitialSession, " + interstitialSession.interstitial)
        gracePeriodValidator.resetStatus(interstitialSession)
        interstitialSession.clearAssets()
        interstitialManager?.clearInsertionPoint(interstitialSession.interstitial.id, true)
    }

    /**
     * The pending interstitial is dropped first, so a later grace exit cannot notify a session
     * from the old stream.
     */
    private fun onExitPlayer() {
        logD("onExitPlayer")
        resolvedButNotConsumedInterstitial = null
        releasePlaybackSession()
        releaseInterstitialController()
    }

    /**
     * Notifies the pending interstitial only if `position` lies after its resolve point and at or
     * before its start. Example: resolve 50000, start 60000: exit at 55000 notifies, exit at 65000
     * does not. The pending entry is dropped in both cases, but a null resolve position leaves it
     * pending.
     */
    private fun onGracePeriodExit(position: Long) {
        logD("onGracePeriodExit position = $position")
        resolvedButNotConsumedInterstitial?.let { resolvedSession ->
            val interstitial = resolvedSession.interstitial
            logD("onGracePeriodExit interstitial = $interstitial")
            val resolvePositionMs = interstitial.resolvePositionMs
            if (resolvePositionMs != null) {
                if (resolvePositionMs < position && position <= interstitial.startPositionMs) {
                    interstitialManager?.insertionPointMap?.get(interstitial.id)?.let {
                        prepareAndNotifyAssets(resolvedSession, it)
                    }
                }
                resolvedButNotConsumedInterstitial = null
            }
        }
    }

    private fun subscribeAMPProviderEvents() {
        // Both streams carry wrapped values. An emission whose `get()` is null is ignored, and
        // stream errors are dropped.
        ampProviderDisposable.addAll(
            ampProvider.interstitialController.doOnNext { it.get()?.let(::onInterstitialControllerRetrieved) }
                .subscribeBy(onError = ::ignoreError),
            ampProvider.playbackSession.subscribeBy(onError = ::ignoreError) {
                it.get()?.let(::onPlaybackSessionRetrieved)
            }
        )
    }

    /**
     * The previous controller's subscription is released before the new one is stored, so only one
     * `resolveInterstitial` stream forwards sessions to the manager.
     */
    private fun onInterstitialControllerRetrieved(controller: InterstitialController) {
        logD("onInterstitialControllerRetrieved, ${controller}")
        releaseInterstitialController()
        interstitialController = controller
        interstitialControllerDisposables.add(controller.resolveInterstitial
            .subscribeBy(onError = ::ignoreError) {
                resolveInterstitial(it)
            })
    }

    /**
     * Only midrolls are mirrored on the timeline. Enabling adds the session as a marker and
     * disabling removes it.
     */
    private fun onInterstitialIsEnabledChanged(interstitialSession: InterstitialSession) {
        logD("onInterstitialIsEnabledChanged, ${interstitialSession.isEnabled}")
        if (InterstitialType.Midroll == interstitialSession.interstitial.type) {
            if (interstitialSession.isEnabled) {
                playbackSession?.addTimelineMarker(interstitialSession)
            } else {
                playbackSession?.removeTimelineMarker(interstitialSession)
            }
        }
    }

    /**
     * A null session from a failed schedule is ignored.
     */
    private fun subscribeInterstitialSessionEvents(interstitialSession: InterstitialSession?) {
        logD("subscribeInterstitialSessionEvents, $interstitialSession")
        interstitialSession ?: return
        playbackSessionDisposables.addAll(
            interstitialSession.started.subscribeBy(onError = ::ignoreError) { onInterstitialSessionStarted(interstitialSession) },
            interstitialSession.canceled.subscribeBy(onError = ::ignoreError) { onInterstitialSessionCanceled(interstitialSession) },
            interstitialSession.ended.subscribeBy(onError = ::ignoreError) { onInterstitialSessionEnded(interstitialSession) },
            interstitialSession.isEnabledChanged.subscribeBy(onError = ::ignoreError) {
                onInterstitialIsEnabledChanged(interstitialSession)
            }
        )
    }

    private fun subscribeBreakSessionEvents(breakSession: BreakSession?) {
        logD("subscribeBreakSessionEvents, $breakSession")
        breakSession ?: return
        playbackSessionDisposables.addAll(
            breakSession.started.subscribeBy(onError = ::ignoreError),
            breakSession.canceled.subscribeBy(onError = ::ignoreError),
            breakSession.ended.subscribeBy(onError = ::ignoreError),
            breakSession.updated.subscribeBy(onError = ::ignoreError)
        )
    }

    /**
     * The cancel beacon is sent before the session's assets and insertion point are cleared.
     */
    private fun onInterstitialSessionCanceled(interstitialSession: InterstitialSession) {
        logD("onInterstitialSessionCanceled, $interstitialSession")
        beaconHandler?.onInterstitialCanceled(interstitialSession.interstitial.id)
        clearInterstitialSession(interstitialSession)
    }

    private fun onInterstitialSessionStarted(interstitialSession: InterstitialSession) {
        logD("onInterstitialSessionStarted, $interstitialSession")
    }

    /**
     * The end beacon gets the grace status from before this interstitial can activate the grace
     * period. The session is cleared last, after `shouldTrigger` has read it.
     */
    private fun onInterstitialSessionEnded(interstitialSession: InterstitialSession) {
        logD("onInterstitialSessionEnded, $interstitialSession")
        isQueueSeekPending = false
        beaconHandler?.onInterstitialEnded(interstitialSession.interstitial.id, isInGracePeriod())
        if (!isAdDisabled() && gracePeriodValidator.shouldTrigger(interstitialSession)) {
            gracePeriodHandler?.activate()
        }
        clearInterstitialSession(interstitialSession)
    }

    private fun subscribeAssetEventsForCacheActiveAsset(sessions: List<AssetSession>) {
        // Every asset session is tracked here, including slug and promo assets. This is how a
        // `ContentPromo` asset starting during a queued seek gets skipped.
        sessions.forEach { session ->
            assetDisposable.addAll(
                session.started.subscribeBy(onError = ::ignoreError) { manager ->
                    logD("AssetSession started " + session.asset.index)
                    // The pair is replaced on every start, so it always refers to the most
                    // recently started asset.
                    currentAssetInfo = session.asset to manager
                    if (isQueueSeekPending) {
                        skipAssetIfSkippable()
                    }
                },
                session.ended.subscribeBy(onError = ::ignoreError) {
                    logD("AssetSession ended " + session.asset.index)
                    currentAssetInfo = null
                },
                session.canceled.subscribeBy(onError = ::ignoreError) {
                    logD("AssetSession canceled " + session.asset.index)
                    currentAssetInfo = null
                },
                session.failed.subscribeBy(onError = ::ignoreError) {
                    logD("AssetSession failed " + session.asset.index)
                    currentAssetInfo = null
                }
            )
        }
    }

    /**
     * Beacon subscriptions are made only when a `BeaconHandler` exists. Each asset event is
     * forwarded with the interstitial id and the pod it came from.
     */
    private fun subscribeAssetEvents(midRollIdentifier: String, pod: RemotePod, asset: InternalAsset, session: AssetSession) {
        beaconHandler?.let { handler ->
            assetDisposable.addAll(
                session.started.subscribeBy(onError = ::ignoreError) {
                    handler.onAssetStarted(midRollIdentifier, asset)
                },
                session.ended.subscribeBy(onError = ::ignoreError) {
                    handler.onAssetEnded(midRollIdentifier, pod, asset)
                },
                session.canceled.subscribeBy(onError = ::ignoreError) {
                    handler.onAssetCanceled(midRollIdentifier, pod, asset)
                },
                session.failed.subscribeBy(onError = ::ignoreError) {
                    handler.onAssetFailed(midRollIdentifier, pod, asset)
                },
                session.markerReached.subscribeBy(onError = ::ignoreError) {
                    logD("AssetSession markerReached $it")
                    handler.onMarkerReached(it)
                }
            )
        }
    }

    /**
     * Same forwarding as `subscribeAssetEvents`, with the break id as the identifier and extra
     * logging.
     */
    private fun subscribeBreakAssetEvents(breakId: String, pod: RemotePod, asset: InternalAsset, session: AssetSession) {
        beaconHandler?.let { handler ->
            assetDisposable.addAll(
                session.started.subscribeBy(onError = ::ignoreError) {
                    logD("Break asset started: ${asset.index} for break $breakId")
                    handler.onAssetStarted(breakId, asset)
                },
                session.ended.subscribeBy(onError = ::ignoreError) {
                    logD("Break asset ended: ${asset.index} for break $breakId")
                    handler.onAssetEnded(breakId, pod, asset)
                },
                session.canceled.subscribeBy(onError = ::ignoreError) {
                    logD("Break asset canceled: ${asset.index} for break $breakId")
                    handler.onAssetCanceled(breakId, pod, asset)
                },
                session.failed.subscribeBy(onError = ::ignoreError) {
                    logD("Break asset failed: ${asset.index} for break $breakId")
                    handler.onAssetFailed(breakId, pod, asset)
                },
                session.markerReached.subscribeBy(onError = ::ignoreError) {
                    logD("Break AssetSession markerReached $it")
                    handler.onMarkerReached(it)
                }
            )
        }
    }

    private fun releaseInterstitialController() {
        interstitialControllerDisposables.clear()
        interstitialController = null
    }

    /**
     * `componentDisposables` is left as is here, and `initComponents` clears it.
     */
    private fun releasePlaybackSession() {
        // Remove listener first
        playbackSession?.removePlaybackSessionListener(playbackSessionListener)

        // Clear references
        gracePeriodHandler = null
        playbackSession = null
        interstitialManager?.release()
        interstitialManager = null

        // Now clear other components
        adTracker = null
        assetDisposable.clear()
        playbackSessionDisposables.clear()
        beaconHandler?.reset()
    }

    /**
     * Releasing first drops the previous session's listener, subscriptions, interstitial manager
     * and grace handler. `beforeStreamLoaded` must therefore come after this call to have working
     * components.
     */
    @SuppressLint("CheckResult")
    private fun onPlaybackSessionRetrieved(session: PlaybackSession) {
        logD("onPlaybackSessionRetrieved, $session")
        releasePlaybackSession()
        playbackSession = session
        session.addPlaybackSessionListener(playbackSessionListener)
    }

    /**
     * The midroll index defaults to 0 when absent, and the pod position is derived from the
     * interstitial's type.
     */
    private fun groupAndNotifyAssets(interstitialSession: InterstitialSession, insertionPoint: InternalInsertionPoint) {
        groupAndNotifyAssets(
            insertionPoint,
            interstitialSession.interstitial.midrollIndex?.toInt() ?: 0,
            interstitialSession.interstitial.type.toQoePodPosition(),
            "Interstitial",
            { assets, args -> interstitialSession.notifyAssetsReady(assets, args) },
            { event -> interstitialSession.notifyAssetsError(event) }
        )
    }

    /**
     * Breaks always report the midroll pod position, and the index comes from the insertion point
     * rather than the session.
     */
    private fun groupAndNotifyAssets(breakSession: BreakSession, insertionPoint: InternalInsertionPoint) {
        groupAndNotifyAssets(
            insertionPoint,
            insertionPoint.midRollIndex?.toInt() ?: 0,
            PodPosition.midroll,
            "Break",
            { assets, args ->
                val currentPosition = playbackSession?.playhead?.positionMs

                // If the playhead is within the break and there are assets to play,
                // seek to the insertion timestamp to trigger playback
                if (breakSession.isPositionWithinBreak(currentPosition) && assets.isNotEmpty()) {
                    // The seek happens before the break session is notified, and only when there
                    // is something to play.
                    playbackSession?.seek(insertionPoint.timePositionMs)
                }

                breakSession.notifyAssetsReady(assets, args)
            },
            { event -> breakSession.notifyAssetsError(event) }
        )
    }

    // Common method for grouping and notifying assets
    private fun groupAndNotifyAssets(
        insertionPoint: InternalInsertionPoint,
        midRollIndex: Int,
        podPosition: PodPosition,
        sessionType: String,
        notifyAssetsReady: (List<Asset>, AdPodFetchedEventArgs?) -> List<*>?,
        notifyAssetsError: (AdPlaybackEndedEvent) -> Unit
    ) {
        // `assetsReady` receives the filtered and converted assets. The first successful and first
        // failed remote pods decide how the notification is made. Beacons are queued before any
        // session is notified.
        val (assets, succeedPod, failedPod) = parseDataToNotify(insertionPoint)

        beaconHandler?.queueBeacons(insertionPoint)

        // With a successful pod, assets are notified even when the list is empty. The args use
        // that pod's duration truncated to `Int` and its own asset count. Example: 15000 ms and 3
        // assets give `AdPodData(15000, 3)`, even when the full list holds 5.
        succeedPod?.let {
            val args = AdPodFetchedEventArgs(
                AdPodData(it.durationMS.orZero().toInt(), it.assets.size),
                AdPodPlacement(midRollIndex, podPosition),
                it.serverRequest.orEmpty(),
                null
            )

            logD("succeedPod, notifyAssetsReady, size = ${assets.size}")
            notifyAssetsReady(assets, args)
        } ?: run {
            // Without a successful pod, only a non-empty list is notified. An empty one is just
            // logged.
            if (assets.isNotEmpty()) {
                logD("no succeedPod, notifyAssetsReady, size = ${assets.size}")
                notifyAssetsReady(assets, null)
            } else {
                logD("$sessionType has no assets to notify")
            }
        }

        // A failed pod is only logged here.
        failedPod?.let {
            logD("failedPod, notifyAssetsError")
        }
    }

    /**
     * Slug pods are kept only at the first or last index. The first remote pod with an error and
     * the first without one are recorded, and the other pods' assets are concatenated in order.
     */
    @VisibleForTesting
    internal fun parseDataToNotify(insertionPoint: InternalInsertionPoint) : Triple<List<Asset>, RemotePod?, RemotePod?> {
        val pods = insertionPoint.pods

        var succeedPod: RemotePod? = null
        var failedPod: RemotePod? = null

        // A pod counts as a slug pod when its first asset is a `Slug`. Example: pods `[slug, A,
        // slug, B]` keep indexes 0, 1 and 3.
        val podSequence = pods.asSequence().filterIndexed { index: Int, pod: Pod ->
            val isSlugPod = pod.assets.firstOrNull()?.subType == AssetSubType.Slug
            if (isSlugPod) {
                index == 0 || index == pods.size - 1
            } else {
                true
            }
        }.onEach { pod ->
            if (pod is RemotePod) {
                if (pod.error != null) {
                    failedPod = failedPod ?: pod
                } else {
                    succeedPod = succeedPod ?: pod
                }
            }
        }

        // The sequence is lazy, so `succeedPod` and `failedPod` are set only while this fold runs.
        // Dropped middle slug pods never count as succeeded or failed.
        var assets = podSequence.fold(listOf<InternalAsset>()) { carry, pod ->
            carry + pod.assets
        }

        // The check uses each asset's `isSlug`, not the pod-level subtype. A list made only of
        // slugs becomes empty, and an empty list stays empty.
        val isAllSlugAssets = assets.isNotEmpty() && assets.all { it.isSlug }
        if (isAllSlugAssets) {
            // all slug, should clear all assets
            assets = emptyList()
        }

        return Triple(assets.filterOutShortAndToDmp(), succeedPod, failedPod)
    }

    /**
     * Filters only when EAC3 is enabled and the config asks for it. Assets exactly at the
     * threshold are kept.
     */
    private fun List<InternalAsset>.filterOutShort(): List<InternalAsset> {
        val config = Config()
        if (!isEAC3Enabled || !config.filterOutShortAssetForEAC3) {
            return this
        }

        return filter { it.duration >= config.shortAssetDurationThreshold }
    }

    /**
     * Short assets are removed before conversion. The URLs are then completed with the stored
     * insertion info, which may be null.
     */
    private fun List<InternalAsset>.filterOutShortAndToDmp(): List<Asset> {
        val filteredAssets = this.filterOutShort()
        return assetUrlConverter.convertToFullURL(insertionURLInfo, MelToDmpConverter.convertToDmpAsset(filteredAssets))
    }

    /**
     * Breaks skip the grace-period check that interstitials get.
     */
    internal fun prepareAndNotifyAssets(breakSession: BreakSession, insertionPoint: InternalInsertionPoint) {
        groupAndNotifyAssets(breakSession, insertionPoint)
        afterNotifyAssets(breakSession, insertionPoint)
    }

    /**
     * In VOD during the grace period, the session gets an empty list and is remembered for
     * `onGracePeriodExit`. Live streams ignore the grace period here.
     */
    internal fun prepareAndNotifyAssets(interstitialSession: InterstitialSession, insertionPoint: InternalInsertionPoint) {
        if (!isLive() && isInGracePeriod()) {
            logD("notifyAssetReady with empty list, vod in gracePeriod")
            interstitialSession.notifyAssetsReady(emptyList(), null)
            resolvedButNotConsumedInterstitial = interstitialSession
            return
        }
        groupAndNotifyAssets(interstitialSession, insertionPoint)
        afterNotifyAssets(interstitialSession, insertionPoint)
    }

    /**
     * Drops the previous pod's asset subscriptions first. Then every asset session is watched for
     * the current-asset cache, and only untyped ones also get grace observation, markers and
     * beacons.
     */
    @VisibleForTesting
    internal fun afterNotifyAssets(breakSession: BreakSession, insertionPoint: InternalInsertionPoint) {
        assetDisposable.clear()
        val assetSessions = breakSession.assetSessions
        if (assetSessions.isNullOrEmpty()) {
            logD("Break ${breakSession.breakData.id} has no asset sessions to subscribe to")
            return
        }

        subscribeAssetEventsForCacheActiveAsset(assetSessions)

        // Keyed by asset index. If two sessions share an index, `associateBy` keeps the last one.
        val sessionsMap = assetSessions
            .filter {
                it.asset.subType == null
            }
            .map {
                assetDisposable.add(gracePeriodValidator.observeAssetSession(it).subscribeBy(onError = ::ignoreError))
                it
            }
            .associateBy { it.asset.index }

        // Only remote pods get markers and beacons. An asset whose index has no untyped session is
        // skipped.
        insertionPoint.pods.filterIsInstance<RemotePod>().forEach { pod ->
            pod.assets.forEach { asset ->
                val session: AssetSession = sessionsMap[asset.index] ?: return@forEach
                addBreakAssetMarkers(insertionPoint.interstitialId, asset, session)
                subscribeBreakAssetEvents(insertionPoint.interstitialId, pod, asset, session)
            }
        }
    }

    /**
     * Same as the break overload, except that a null list leaves only the clearing done. An empty
     * list subscribes nothing.
     */
    @VisibleForTesting
    internal fun afterNotifyAssets(interstitialSession: InterstitialSession, insertionPoint: InternalInsertionPoint) {
        assetDisposable.clear()
        val assets = interstitialSession.assetSessions

        assets?.let {
            subscribeAssetEventsForCacheActiveAsset(it)

            val sessionsMap = it
                .filter {
                    it.asset.subType == null
                }
                .map {
                    assetDisposable.add(gracePeriodValidator.observeAssetSession(it).subscribeBy(onError = ::ignoreError))
                    it
                }
                .associateBy { it.asset.index }

            insertionPoint.pods.filterIsInstance<RemotePod>().forEach { pod ->
                pod.assets.forEach { asset ->
                    val session: AssetSession = sessionsMap[asset.index] ?: return@forEach
                    addAssetMakers(insertionPoint.interstitialId, asset, session)
                    subscribeAssetEvents(insertionPoint.interstitialId, pod, asset, session)
                }
            }
        }
    }

    /**
     * Returns null when no playback session is attached.
     */
    private fun scheduleBreakLambda(): Long? {
        return playbackSession?.playhead?.positionMs
    }

    /**
     * Caches the URLs of each tracking that gets a marker id. Only quartile and midpoint events
     * also place a marker, at 25%, 50% or 75% of the asset's duration.
     */
    private fun addBreakAssetMarkers(breakIdentifier: String, asset: InternalAsset, assetSession: AssetSession) {
        asset.trackings.forEachIndexed { index, tracking ->
            beaconHandler?.let { musterBeaconHandler ->
                val markerBeaconIdentifier = musterBeaconHandler.generateMarkerBeaconId(breakIdentifier, asset, tracking, index)
                if (markerBeaconIdentifier != null) {
                    musterBeaconHandler.cacheMarkerBeacons(markerBeaconIdentifier, tracking.urls)

                    // Example: duration 20000 places markers at 5000, 10000 and 15000. Any other
                    // event type keeps its cached URLs but gets no marker.
                    val markerTimePosition = when (tracking.eventType) {
                        AdConst.AssetBeaconEvent.ASSET_FIRST_QUARTILE.value -> {
                            asset.duration * 0.25f
                        }
                        AdConst.AssetBeaconEvent.ASSET_MIDPOINT.value -> {
                            asset.duration * 0.5f
                        }
                        AdConst.AssetBeaconEvent.ASSET_THIRD_QUARTILE.value -> {
                            asset.duration * 0.75f
                        }
                        else -> {
                            return@forEachIndexed
                        }
                    }

                    // `toLong` truncates the fraction. Example: duration 15001 puts the first
                    // quartile at 3750.
                    val marker = Marker(markerBeaconIdentifier, markerTimePosition.toLong())
                    assetSession.addMarker(marker)
                    logD("Break AssetSession addMarker $marker")
                }
            }
        }
    }

    /**
     * Same marker logic as `addBreakAssetMarkers`, keyed by the interstitial id instead of the
     * break id.
     */
    private fun addAssetMakers(midRollIdentifier: String, asset: InternalAsset, assets: AssetSession) {
        asset.trackings.forEachIndexed { index, tracking ->
            beaconHandler?.let { musterBeaconHandler ->
                val markerBeaconIdentifier = musterBeaconHandler.generateMarkerBeaconId(midRollIdentifier, asset, tracking, index)
                if (markerBeaconIdentifier != null) {
                    musterBeaconHandler.cacheMarkerBeacons(markerBeaconIdentifier, tracking.urls)

                    // Example: duration 30000 places markers at 7500, 15000 and 22500. Tracking
                    // events without a quartile match return early, after their URLs have been
                    // cached.
                    val markerTimePosition = when (tracking.eventType) {
                        AdConst.AssetBeaconEvent.ASSET_FIRST_QUARTILE.value -> {
                            asset.duration * 0.25f
                        }
                        AdConst.AssetBeaconEvent.ASSET_MIDPOINT.value -> {
                            asset.duration * 0.5f
                        }
                        AdConst.AssetBeaconEvent.ASSET_THIRD_QUARTILE.value -> {
                            asset.duration * 0.75f
                        }
                        else -> {
                            return@forEachIndexed
                        }
                    }

                    val marker = Marker(markerBeaconIdentifier, markerTimePosition.toLong())
                    assets.addMarker(marker)
                    logD("AssetSession addMarker $marker")
                }
            }
        }
    }

}

// Errors from the subscribed streams are dropped.
private fun ignoreError(error: Throwable) {
}
