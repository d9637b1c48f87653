package com.evtetec.dmp.sgai

import android.net.Uri
import android.util.Base64

import com.evtetec.dmp.sgai.amp.BreakSession
import com.evtetec.dmp.sgai.amp.Interstitial
import com.evtetec.dmp.sgai.amp.InterstitialSession
import com.evtetec.dmp.sgai.amp.data.Break
import com.evtetec.dmp.sgai.amp.data.DateRange
import com.evtetec.dmp.sgai.amp.data.InterstitialLivePayload
import com.evtetec.dmp.sgai.amp.data.InterstitialType
import com.evtetec.dmp.sgai.amp.data.SeekableState
import com.evtetec.dmp.sgai.amp.data.TimelineMarker
import com.evtetec.dmp.sgai.ext.getRelativePositionMs
import com.evtetec.dmp.sgai.ext.endPosMs
import com.evtetec.dmp.sgai.ext.startPosMs
import com.evtetec.dmp.sgai.ext.secToMs
import com.evtetec.dmp.sgai.ext.toQoePodPosition
import com.evtetec.dmp.sgai.ext.toServerRequest
import com.evtetec.dmp.sgai.model.InsertionPointType
import com.evtetec.dmp.sgai.model.InternalInsertionPoint
import com.evtetec.dmp.sgai.model.RemotePod
import com.evtetec.dmp.sgai.model.ResolveState
import com.evtetec.dmp.sgai.nettype.NetTypeProvider
import com.evtetec.dmp.sgai.service.RemoteAdResolver
import com.evtetec.dmp.sgai.util.logD
import com.evtetec.dmp.sgai.util.logE
import com.evtetec.dmp.sgai.util.RecipeParser
import media.InsertionMethod
import com.disneystreaming.androidmediaplugin.playio.AdSession
import com.jalnovo.sdk.pqoe.models.AdPodPlacement
import com.jalnovo.sdk.pqoe.models.AdPodRequestedEventArgs
import com.jalnovo.sdk.pqoe.models.PodPosition

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import kotlin.Pair

import recipes.InsertionRecipe

import org.joda.time.DateTime
import org.json.JSONObject

import io.reactivex.rxkotlin.subscribeBy

/**
 * Manages the scheduling and resolution of interstitial content and ad break sessions within a media stream.
 *
 * The [InterstitialManager] is responsible for parsing [DateRange] metadata, scheduling [Interstitial]
 * and [BreakSession] model objects, and resolving them by fetching ad assets from the [RemoteAdResolver].
 * It handles both Live and VOD (Video on Demand) streams, including preroll, midroll, and postroll breaks.
 *
 * @property recipeParser The [RecipeParser] used to interpret media recipe instructions.
 * @property remoteAdResolver The [RemoteAdResolver] used to fetch ad content from remote like AMP Ads Server.
 * @property recipe The [InsertionRecipe] currently being processed.
 * @property resolveLeadingTime The time, in milliseconds, to pull forward when ad resolutions happen before scheduled placement time point.
 * @property isAdDisabled Whether ads are globally disabled via configuration.
 * @property adSession The [AdSession] used for ad requests.
 * @property sgaiPlugin The [SGAIPlugin] instance to notify of asset readiness.
 * @property netTypeProvider Provider for current network information.
 */
internal class InterstitialManager(
    // Dependencies
    private val recipeParser: RecipeParser,
    private val remoteAdResolver: RemoteAdResolver,
    // Configuration
    private val recipe: InsertionRecipe,
    private val resolveLeadingTime: Long,
    val isAdDisabled: Boolean,
    private val isISCPEnabled: Boolean,
    // Playback session
    private val adSession: AdSession?,
    private val sgaiPlugin: SGAIPlugin,
    private val netTypeProvider: NetTypeProvider,
    private val enableLiveDAI: Boolean = false,
    private val availId: String
) {

    init {
        logD("$this isAdDisabled:$isAdDisabled isISCPEnabled${isISCPEnabled} enableLiveDAI:$enableLiveDAI")
    }

    // Class variables
    val insertionPointMap = mutableMapOf<String, InternalInsertionPoint>()
    val interstitialMap = mutableMapOf<String, Interstitial>()
    private val breakSessionMap = mutableMapOf<String, BreakSession>()
    private val breakMap = mutableMapOf<String, Break>()

    // Track break-level InternalInsertionPoints
    // Map: breakId -> InternalInsertionPoint (represents the entire break's resolution)
    private val breakInsertionPointMap = mutableMapOf<String, InternalInsertionPoint>()

    // Session midroll index, incremented each time a live break is resolved
    private var breakSessionMidrollIndex: Int = 0

    // State Management
    private var lastUnresolvedBreakSession: BreakSession? = null
    private var cachedTimelineMarkerToRemove: TimelineMarker? = null
    private var openBreak: Break? = null

    //region Public Properties
    /**
     * Target position of a pending pre-seek, in milliseconds.
     */
    var preSeekTarget: Long? = null
    var liveFirstEmptyInterstitialScheduled: Boolean = false

    // For managing disposables
    private val compositeDisposable = CompositeDisposable()

    //region Public Functions

    fun scheduleInterstitials(
        programDateTime: DateTime,
        dateRanges: List<DateRange>
    ) {
        // Live tags are dropped when live DAI is off. In that case, this path never calls
        // initiatePlayback.
        if (sgaiPlugin.isLive()) {
            if (enableLiveDAI) {
                scheduleLiveInterstitials(programDateTime, dateRanges)
            } else {
                logD("Live DAI SGAI has been disabled")
            }
        } else {
            scheduleVodInterstitials(dateRanges, programDateTime)
        }
    }

    /**
     * Called when the underlying player is about to perform a pre-seek operation.
     *
     * @param target The target time point in milliseconds that the player is attempting to seek to.
     */
    fun onPreSeek(target: Long) {
        // The target persists until release, and every later VOD schedule reads it.
        preSeekTarget = target
    }

    /**
     * Cleanup method - should be called when manager is no longer needed.
     */
    fun release() {
        // this function will reset all trackers for use in a new session
        compositeDisposable.dispose()

        insertionPointMap.clear()
        interstitialMap.clear()
        preSeekTarget = null
    }

    /**
     * Reports program rollover to AMP server.
     */
    fun reportProgramRollover(endingAvailId: String, startingAvailId: String, sessionMidRollIndex: Int) {
        adSession?.let {
            val disposable = remoteAdResolver.reportProgramRollover(
                adSession = it,
                endingAvailId = endingAvailId,
                startingAvailId = startingAvailId,
                sessionMidRollIndex = sessionMidRollIndex
            ).subscribeBy(::logE) {
                logD("reportProgramRollover finish, response = $it")
            }
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Checks if there's a pending Live break that should be resolved at the current playhead position.
     *
     * @param playheadPosition The current playhead position in milliseconds.
     */
    fun resolveBreakIfNeeded(playheadPosition: Long) {
        val pendingBreakSession = lastUnresolvedBreakSession ?: return
        
        // Check if playhead is within this break's range
        if (pendingBreakSession.isPositionWithinBreak(playheadPosition)) {
            val breakInsertionPoint = breakInsertionPointMap[pendingBreakSession.breakData.id]

            // Only resolve if not already resolved or resolving
            if (breakInsertionPoint?.resolveState == ResolveState.DEFAULT) {
                logD("resolveBreakIfNeeded: Resolving pending break ${pendingBreakSession.breakData.id} at playhead position $playheadPosition")
                resolveBreakInsertions(pendingBreakSession)
                // The parked session is cleared only once resolution has actually started.
                lastUnresolvedBreakSession = null
            }
        }
    }

    /**
     * Resolves all insertions within a specific Live [BreakSession].
     * Fetches the ad assets for the break's insertion point. If the playhead is already past the break,
     * the session is kept for [resolveBreakIfNeeded].
     *
     * @param breakSession The [BreakSession] model containing metadata required to request ad assets.
     */
    fun resolveBreakInsertions(breakSession: BreakSession) {
        // A missing playhead counts as Long.MAX_VALUE. The break is then treated as already passed
        // and parked in lastUnresolvedBreakSession instead of being requested.
        val playheadPosition = sgaiPlugin.playhead?.positionMs ?: Long.MAX_VALUE
        // A break with no end uses its start as the end. Once the playhead is past the start,
        // resolution is deferred.
        val breakEnd = breakSession.breakData.endPositionMs ?: breakSession.breakData.startPositionMs

        if (playheadPosition > breakEnd) {
            logD("resolveBreak: playhead after break, skip resolving for now ${breakSession.breakData}")
            // Only one break is parked at a time, so a later deferred break replaces an earlier
            // one. resolveBreakIfNeeded retries it when the playhead is back inside the break.
            lastUnresolvedBreakSession = breakSession
            return
        }
        logD("resolveBreak: ${breakSession.breakData}")
        val breakData = breakSession.breakData
        val insertionPoint = breakInsertionPointMap[breakData.id]
        if (insertionPoint == null) {
            logD("resolveBreak: No insertion point found for break ${breakData.id}")
            return
        }
        val resolveState = insertionPoint.resolveState
        if (resolveState.isResolving() || resolveState.isResolved()) {
            logD("resolveBreak, already resolved or resolving, return")
            return
        }
        if (adSession == null) {
            logD("no adSession, skip resolveBreak: $breakData")
            return
        }

        val netType = netTypeProvider.getNetType()

        // Resolve all pods within the insertionPoint
        val disposable = Observable.fromIterable(insertionPoint.pods)
            .subscribeOn(Schedulers.io()) // Ensure subscription async work happens on the rxScheduler
            .doOnSubscribe {
                logD("resolveBreak: Resolving pod for break ${breakData.id}")
                // This runs once per resolve attempt, before any pod request, so the first
                // resolved break sends sessionMidRollIndex 1. It is never decremented, even when a
                // resolve fails.
                breakSessionMidrollIndex++
                // reset insertion point and set to RESOLVING before requestPod
                insertionPoint.reset()
                // The state leaves DEFAULT before any request goes out. This is what stops
                // resolveBreakIfNeeded and the guard above from starting a second request for the
                // same break.
                insertionPoint.resolveState = ResolveState.RESOLVING

                breakSession.notifyBeginResolve(
                    AdPodRequestedEventArgs(
                        null,
                        AdPodPlacement(insertionPoint.midRollIndex, PodPosition.midroll)
                    )
                )
                logD("Resolving ads for break: ${breakData.id}")
            }
            .flatMapCompletable { curPod ->
                if (curPod is RemotePod) {
                    // fetch Pod if `curPod` is a `RemotePod`
                    remoteAdResolver.requestPod(
                        session = adSession,
                        duration = breakData.plannedDurationMs ?: 0L,
                        sessionMidRollIndex = breakSessionMidrollIndex,
                        midRollIndex = curPod.midRollIndex ?: breakMap.size,
                        availId = availId
                    ).run {
                        doOnEvent { pod: RemotePod?, error: Throwable? ->
                            if (error != null) {
                                logE("Break ads resolve error: ${breakData.id} error: $error")
                                curPod.onError(error)
                            } else {
                                // fetched pod is not null
                                val assetsList = pod!!.assets.map {
                                    // Each fetched asset takes the playoutRequired flag of the
                                    // placeholder pod it replaces.
                                    it.copy(playoutRequired = curPod.playoutRequired)
                                }
                                curPod.onResolved(assetsList, this.info().toServerRequest(netType), pod.trackings,pod.durationMS)
                                logD("Break ads resolved: ${pod.assets.size} assets")
                            }
                        }.ignoreElement()
                    }
                } else {
                    // curPod is not a `RemotePod` - return Completable.complete()
                    Completable.complete()
                }
            }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::logE) {
                insertionPoint.resolveState = ResolveState.RESOLVED
                logD("Break resolution completed: ${breakData.id}")
                sgaiPlugin.prepareAndNotifyAssets(breakSession, insertionPoint)
            }
        compositeDisposable.add(disposable)
    }

    /**
     * Resolves a single interstitial session in a VOD Content or Live Event.
     * @param interstitialSession a [InterstitialSession]
     */
    fun resolveInterstitial(interstitialSession: InterstitialSession) {
        logD("resolveInterstitial: ${interstitialSession.interstitial}")
        val interstitial = interstitialSession.interstitial

        // An interstitial with no insertion point is ignored.
        val insertionPoint = insertionPointMap[interstitial.id] ?: return
        val resolveState = insertionPoint.resolveState
        if (resolveState.isResolving()) {
            logD("resolveInterstitial, resolving, return")
            return
        }
        // If already resolved, reuse the current insertion point
        if (resolveState.isResolved()) {
            logD("resolveInterstitial, resolved, use current insertionPoint: $insertionPoint")
            // An already resolved point is handed to the plugin again without a new request.
            sgaiPlugin.prepareAndNotifyAssets(interstitialSession, insertionPoint)
            return
        }
                
        val netType = netTypeProvider.getNetType()

        Observable.fromIterable(insertionPoint.pods)
            .flatMapCompletable { curPod ->
                if (curPod is RemotePod) {
                    // fetch Pod if `curPod` is a `RemotePod`
                    val adSession = adSession
                    // Without an adSession, the pod stays unresolved, but the chain still
                    // completes and marks the point RESOLVED.
                    if (adSession == null) {
                        logD("no adSession, skip resolvePod: $curPod")
                        return@flatMapCompletable Completable.complete()
                    }
                    remoteAdResolver.requestPod(
                        session = adSession,
                        type = interstitial.type,
                        midRollIndex = curPod.midRollIndex,
                        durationMs = interstitial.plannedDurationMs
                    ).run {
                        doOnEvent { pod: RemotePod?, error: Throwable? ->
                            if (error != null) {
                                curPod.onError(error)
                            } else {
                                // fetched pod is not null
                                val assetsList = pod!!.assets.map {
                                    it.copy(playoutRequired = curPod.playoutRequired)
                                }
                                curPod.onResolved(assetsList, this.info().toServerRequest(netType), pod.trackings,pod.durationMS)
                            }
                        }.ignoreElement()
                    }
                } else {
                    // curPod is not a `RemotePod` - return Completable.complete()
                    Completable.complete()
                }
            }
            .doOnSubscribe {
                // reset insertion point and set to RESOLVING before requestPod
                insertionPoint.reset()
                insertionPoint.resolveState = ResolveState.RESOLVING
                interstitialSession.notifyBeginResolve(
                    AdPodRequestedEventArgs(
                        null,
                        AdPodPlacement(insertionPoint.midRollIndex, interstitial.type.toQoePodPosition())
                    )
                )
            }
            .onErrorComplete()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(::logE) {
                insertionPoint.resolveState = ResolveState.RESOLVED
                sgaiPlugin.prepareAndNotifyAssets(interstitialSession, insertionPoint)
            }.let(compositeDisposable::add)
    }

    /**
     * Resolves the next VOD interstitial whose resolve window contains the playhead.
     */
    fun resolveVodInterstitialIfNeeded(playheadPosition: Long) {
        val toResolve = findNextUnresolvedInterstitial(interstitialMap.values, playheadPosition)
        toResolve?.let {
            sgaiPlugin.getInterstitialSession(toResolve)?.let { session ->
                logD("resolveVodInterstitialIfNeeded: Resolving ${it.id} at playhead $playheadPosition")
                resolveInterstitial(session)
            }
        }
    }

    /**
     * Decodes a Base64-encoded JSON payload string into a [JSONObject].
     *
     * @param base64Payload The Base64-encoded string representing the JSON payload.
     * @return A [JSONObject] if decoding and parsing succeed, null otherwise. Failures are logged.
     */
    fun decodePayload(base64Payload: String?): JSONObject? {
        // Null or blank input returns null without logging. Bad Base64 or invalid JSON is caught
        // and logged.
        if (base64Payload.isNullOrBlank()) return null
        try {
            val decodedBytes = Base64.decode(base64Payload, Base64.DEFAULT)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            return JSONObject(decodedString)
        } catch (e: Exception) {
            logE("Failed to decode payload: ${e.message}")
        }
        return null
    }

    //endregion

    //region Private Functions

    /**
     * Returns true if the playheadPosition is between resolvePositionMs and startPositionMs
     */
    private fun isWithinTimeMs(interstitial: Interstitial, playheadPosition: Long): Boolean {
        val insertionPoint = insertionPointMap[interstitial.id] ?: return false
        // The resolve window is [resolvePositionMs, startPositionMs) and only applies while the
        // state is DEFAULT. For example, with start 60000 and lead 10000, playhead 50000 resolves
        // but 60000 does not. A null resolve position never matches.
        return interstitial.resolvePositionMs!=null &&
               playheadPosition >= interstitial.resolvePositionMs &&
               playheadPosition < interstitial.startPositionMs &&
               insertionPoint.resolveState == ResolveState.DEFAULT
    }

    /**
     * Filters through interstitials and returns the first one that needs resolution.
     */
    private fun findNextUnresolvedInterstitial(
        interstitials: Collection<Interstitial>,
        currentPosition: Long
    ): Interstitial? {
        // The maps keep insertion order, so the earliest-grouped interstitial whose window matches
        // wins.
        return interstitials.firstOrNull { isWithinTimeMs(it, currentPosition) }
    }

    /**
     * Process the break dateRange tag.
     * Return a Break if found, otherwise null.
     */
    private fun processBreakTag(dateRange: DateRange, programDateTime: DateTime): Break? {
        val tagMap = dateRange.map
        val id = dateRange.id
        if (tagMap.containsKey("START-DATE")) {
            val startMs = tagMap["START-DATE"]
            val relativePositionMs = startMs.getRelativePositionMs(programDateTime)

            // Breaks that start at or before programDateTime, or whose start can't be parsed, are
            // ignored.
            if (relativePositionMs == null || relativePositionMs <= 0L) {
                return null
            }

            val plannedDuration = tagMap["PLANNED-DURATION"]?.toDoubleOrNull()
            val plannedDurationMs = plannedDuration?.secToMs()
            val payload = decodePayload(tagMap["X-COM-DISNEY-PAYLOAD"])
            // A missing or undecodable payload skips the break.
            val adTypeValue = payload?.takeIf { it.has("content") }?.getString("content") ?: return null
            val adType = AdConst.Content.from(adTypeValue) ?: return null

            val breakData = Break(
                id = id,
                type = adType,
                startPositionMs = relativePositionMs,
                endPositionMs = plannedDurationMs?.let { relativePositionMs + it },
                plannedDurationMs = plannedDurationMs,
                seekableState = SeekableState.AllowJumpToMainContentEdges
            )
            // The break is stored even when ads are disabled, so a later END-DATE can still update
            // it.
            breakMap[id] = breakData
            // If ads are disabled, the break data is still tracked in breakMap but not scheduled.
            if (!isAdDisabled) {
                scheduleBreak(breakData)
            }
            return breakData

        } else if (tagMap.containsKey("END-DATE")) {
            val endMs = tagMap["END-DATE"]
            breakMap[id]?.let { breakData ->
                val endRelativePositionMs = endMs.getRelativePositionMs(programDateTime)
                // toUpdate is true when the END-DATE matches the stored end. In that case,
                // rescheduling is skipped.
                val toUpdate = breakData.endPositionMs == endRelativePositionMs

                // If END-DATE cannot be parsed, the stored end becomes null.
                val updatedBreakData = breakData.copy(
                    endPositionMs = endRelativePositionMs
                )
                breakMap[id] = updatedBreakData

                // If ads are disabled, the break data is still tracked in breakMap but not scheduled.
                if (!isAdDisabled && !toUpdate) {
                    scheduleBreak(updatedBreakData)
                }
            }
        }
        return null
    }

    /**
     * Process the interstitial dateRange tag. Resolve interstitial if applicable.
     * @param dateRange the [DateRange] tag
     * @param programDateTime the reference [DateTime] of the stream
     * @param tagMap the contents of the [DateRange]
     * @param relatedBreak the [Break] which this interstitial relates.
     */
    private fun processInterstitialTag(dateRange: DateRange, programDateTime: DateTime, tagMap: Map<String, String>, relatedBreak: Break) {
        val dateRangeLabel = AdConst.DateRangeLabel

        // start-date-tag
        if (tagMap.containsKey("START-DATE") && tagMap.containsKey("X-ASSET-LIST")) {
            if (isAdDisabled) return // Skip START-DATE processing while ads are disabled

            val id = dateRange.id
            val startTimeMs = tagMap["START-DATE"].getRelativePositionMs(programDateTime) ?: return
            // A live interstitial without a parseable PLANNED-DURATION is dropped.
            val plannedDurationMs = tagMap["PLANNED-DURATION"]?.toDoubleOrNull()?.secToMs() ?: return
            val rawAssetListUrl = tagMap["X-ASSET-LIST"]
            val assetListUrl = rawAssetListUrl?.let { Uri.parse(it) } ?: Uri.EMPTY
            // Explicit tag attributes take precedence over the matching asset-list query
            // parameters.
            val interstitialType = tagMap["X-COM-DISNEY-EXTERNAL-INTERSTITIAL-TYPE"]
                ?:(assetListUrl.getQueryParameter(AdConst.AssetListProperties.INTERSTITIAL_TYPE.param))
            val adBreakIndex = (tagMap["X-COM-DISNEY-EXTERNAL-BREAK-INDEX"])?.toIntOrNull()
                ?: (assetListUrl.getQueryParameter(AdConst.AssetListProperties.BREAK_INDEX.param))?.toIntOrNull()

            val type = AdConst.Types.from(interstitialType) ?: return

            if (adBreakIndex == null) return

            val param = assetListUrl.getQueryParameter(AdConst.AssetListProperties.CONTENT_TYPE.param)
            val contentType = AdConst.Content.from(param) ?: return

            val interstitialPayload = InterstitialLivePayload(type, adBreakIndex, contentType)

            // Duplicate Event Protection
            if (interstitialMap[id] != null) {
                logD("processInterstitialTag: Interstitial $id already exists, skipping")
                return
            }

            // Live interstitials have no end or resolve position; plannedDurationMs carries the planned length.
            val interstitial = Interstitial(
                id = id,
                type = InterstitialType.Midroll,
                insertionMethod = InsertionMethod.Replace,
                assetListUrl = assetListUrl.path.orEmpty(),
                startPositionMs = startTimeMs,
                endPositionMs = null,
                resolvePositionMs = null,
                plannedDurationMs = plannedDurationMs,
                midrollIndex = adBreakIndex,
                livePayload = interstitialPayload,
                order = interstitialMap.size,
                seekableState = SeekableState.AllowJumpToMainContentEdges
            )

            // Create the insertion point for this midroll, carrying over the resolve state and pods
            // of the break's existing insertion point.
            val break_insertion_point =  breakInsertionPointMap[relatedBreak.id]
            val insertionPoint = createLiveInsertionPoint(interstitial)
            if (break_insertion_point != null){
                if (break_insertion_point.resolveState!=null) {
                    insertionPoint.resolveState = break_insertion_point.resolveState
                }
                if (break_insertion_point.pods!=null){
                    insertionPoint.pods = break_insertion_point.pods
                }
            }
            // This replaces the break's entry, so the break always points at the latest insertion
            // point.
            breakInsertionPointMap[relatedBreak.id] = insertionPoint
            interstitialMap[id] = interstitial

            // Try to resolve immediately if the break has a session.
            breakSessionMap[relatedBreak.id]?.let {
                // resolveBreakInsertions applies its own playhead, state and adSession checks, so
                // calling it here is harmless when the break is already handled.
                resolveBreakInsertions(it)
            }
        }
        // end-date-tag
        else if (tagMap.containsKey("END-DATE")) {
            val endTimeMs = tagMap["END-DATE"].getRelativePositionMs(programDateTime) ?: return

            // CASE: Ads are disabled: update the cached placeholder timeline marker with the end position.
            if (isAdDisabled) {
                // Replace the cached marker if it belongs to the current dateRange
                cachedTimelineMarkerToRemove?.takeIf { dateRange.id == it.id }?.let {
                    sgaiPlugin.removeTimelineMarker(it)
                    sgaiPlugin.addTimelineMarker(it.copy(endPositionMs = endTimeMs))
                }
                cachedTimelineMarkerToRemove = null
                return
            }

            // CASE: Live interstitial END-DATE for an active break.
            // Record the end and resume positions on the break's insertion point if not set yet.
            breakInsertionPointMap[relatedBreak.id]?.takeIf { it.endPositionMs == null }?.let { bip ->
                val resumeOffsetMs = tagMap["X-RESUME-OFFSET"]?.toDoubleOrNull()?.secToMs() ?: return@let
                bip.endPositionMs = endTimeMs
                bip.resumePositionMs = resumeOffsetMs

                breakInsertionPointMap[relatedBreak.id] = bip
                breakSessionMap[relatedBreak.id]?.let {
                    resolveBreakInsertions(it)
                }
            }
        }
    }

    /**
     * Creates or updates a BreakSession.
     */
    private fun scheduleBreak(breakData: Break) {
        logD("scheduleBreak: $breakData")

        val existingBreak = breakSessionMap[breakData.id]

        if (existingBreak != null) {
            // The same end means nothing changed. A new non-null end updates the existing session.
            // A new null end leaves the session untouched.
            if (existingBreak.breakData.endPositionMs == breakData.endPositionMs) {
                logD("Break ${breakData.id} already scheduled, skipping")
                return
            } else {
                breakData.endPositionMs?.let { endPositionMs ->
                    existingBreak.endAt(endPositionMs - breakData.startPositionMs)
                    sgaiPlugin.updateBreakSession(existingBreak)
                    return
                }
            }
        } else {
            // If the plugin returns no session, nothing is stored, so the next tag for this break
            // tries again.
            sgaiPlugin.scheduleBreak(breakData)?.let {
                breakSessionMap[breakData.id] = it
                breakData.endPositionMs?.let { endPositionMs ->
                    it.endAt(endPositionMs - breakData.startPositionMs)
                }
            }
        }
    }

    /**
     * Reset the InsertionPoint of the Ad represented by interstitialID.
     * @param interstitialID the Ad id.
     * @param removeStatic whether to remove the static pods.
     */
    fun clearInsertionPoint(interstitialID: String, removeStatic: Boolean = false){
        // The point is reset first. Static pods are removed only on request.
        insertionPointMap[interstitialID]?.reset()
        if (removeStatic){
            insertionPointMap[interstitialID]?.removeStatic()
        }
    }

    /**
     * InsertionPoint linked to Interstitial
     */
    private fun createLiveInsertionPoint(interstitial: Interstitial): InternalInsertionPoint {
        return InternalInsertionPoint(
            interstitialId = interstitial.id,
            timePositionMs = interstitial.startPositionMs,
            type = InsertionPointType.MID_ROLL,
            midRollIndex = interstitial.midrollIndex,
            pods = listOf(RemotePod(interstitial.midrollIndex))
        )
    }

    /**
     * Processes Live interstitial tags for a set of DateRanges.
     *
     * This method evaluates each DateRange based on its metadata class (e.g., `com.evtetec.media.break.v1` or
     * `com.apple.hls.interstitial`) to coordinate the scheduling of both ad break sequences and the
     * individual interstitial markers that fall within them.
     *
     * @param programDateTime The [DateTime] basis of the current playback session, used for relative synchronization.
     * @param dateRanges The list of [DateRange] tags parsed from the media segment.
     */
    private fun scheduleLiveInterstitials(
        programDateTime: DateTime,
        dateRanges: List<DateRange>
    ) {
        logD("scheduleLiveInterstitials size = ${dateRanges.size}")
        dateRanges.forEach { dateRange ->
            val tagMap = dateRange.map
            // DateRanges without a CLASS are skipped. Unknown classes fall through to the empty
            // branch.
            val dateRangeClass = tagMap["CLASS"] ?: return@forEach    // Don't do anything if we don't recognize this DateRange

            when (dateRangeClass) {
                "com.evtetec.media.break.v1" -> {
                    val processedBreak = processBreakTag(dateRange, programDateTime)
                    // Every break tag overwrites openBreak, and processBreakTag returns null for
                    // END-DATE tags and for breaks it skips. So an END-DATE or rejected break
                    // closes the open break, and later interstitial tags are ignored until the
                    // next valid START-DATE break.
                    openBreak = processedBreak
                }
                "com.apple.hls.interstitial" -> {
                    // Interstitials are only processed inside an open break
                    openBreak?.let { safeOnBreak ->
                        processInterstitialTag(dateRange, programDateTime, tagMap, safeOnBreak)
                    }
                }
                else -> {}
            }

        }
        // Initiate playback once if nothing has been scheduled yet.
        if (sgaiPlugin.isNothingScheduled() && !liveFirstEmptyInterstitialScheduled) {
            liveFirstEmptyInterstitialScheduled = true
            sgaiPlugin.initiatePlayback()
        }
    }

    /**
     * Groups [DateRange] tags from the manifest into an ordered map of InternalInsertionPoints and associated Interstitial.
     *
     * This method follows these steps:
     * 1. Contextualizes the [DateRange]s within the Recipe [InsertionRecipe] "Insertion Instructions" to determine ad types and actions.
     * 2. Groups [DateRange]s with matching start positions into a single placement, merging their pods.
     * 3. Transforms manifest timings (absolute dates) into relative media timeline timings.
     * 4. Returns the placements in manifest order, keyed by start position.
     *
     * @param dateRanges The complete list of [DateRange] tags parsed from the manifest.
     * @param programDateTime The base reference time used for manifest offset calculations.
     * @return An ordered map of insertion point pairs, keyed by their relative position within the media asset.
     */
    fun groupVodInsertionPoints(dateRanges: List<DateRange>, programDateTime: DateTime): MutableMap<Long, Pair<InternalInsertionPoint, Interstitial>> {
        // 1. Obtain Recipe Instructions
        val insertions = recipeParser.parseToInsertionsMap(isAdDisabled, isISCPEnabled, recipe)

        // 2 & 3. Group by start position, skipping DateRange ids that were already processed
        val groupedPlacements = mutableMapOf<Long, Pair<InternalInsertionPoint, Interstitial>>()
        val processedIds = mutableSetOf<String>()
        for (dateRange in dateRanges) {
            // When DateRange ids repeat, the first one placed wins. Ids skipped by the checks
            // below are not recorded, so a later duplicate can still be placed.
            if (processedIds.contains(dateRange.id)) continue

            val startPositionMs = dateRange.startPosMs(programDateTime) ?: continue
            val endPositionMs = dateRange.endPosMs(programDateTime) ?: continue

            // Recipe mapping from AdManager result
            val insertionPoint = insertions[dateRange.id] ?: continue

            // Bumpers and pre-rolls have no resolve position; others resolve resolveLeadingTime ahead of their start
            val adjustedTimePositionMs = when (insertionPoint.type) {
                InsertionPointType.BUMPER -> null
                InsertionPointType.PRE_ROLL -> null
                else -> maxOf(0L, startPositionMs - resolveLeadingTime)
            }

            val existing = groupedPlacements[startPositionMs]
            // Ranges sharing a start position merge into the first placement. Pods are appended,
            // the first midroll index and first non-empty asset list win, the end comes from the
            // latest range, and the id, type and resolve position stay from the first.
            if (existing != null) {
                val existingPoint = existing.first
                val existingInterstitial = existing.second
                val midRollIndex = existingPoint.midRollIndex ?: insertionPoint.midRollIndex
                val assetListUrl = existingInterstitial.assetListUrl.takeIf { it.isNotEmpty() }
                    ?: dateRange.map["X-ASSET-LIST"] ?: ""
                groupedPlacements[startPositionMs] = existingPoint.copy(
                    midRollIndex = midRollIndex,
                    pods = existingPoint.pods + insertionPoint.pods
                ) to existingInterstitial.copy(
                    assetListUrl = assetListUrl,
                    endPositionMs = endPositionMs,
                    plannedDurationMs = null,
                    midrollIndex = midRollIndex
                )
            } else {
                groupedPlacements[startPositionMs] = insertionPoint to Interstitial(
                    id = dateRange.id,
                    type = insertionPoint.type.toInterstitialType(),
                    insertionMethod = InsertionMethod.Interrupt,
                    assetListUrl = dateRange.map["X-ASSET-LIST"] ?: "",
                    startPositionMs = startPositionMs,
                    endPositionMs = endPositionMs,
                    resolvePositionMs = adjustedTimePositionMs,
                    plannedDurationMs = null,
                    midrollIndex = insertionPoint.midRollIndex,
                    livePayload = null,
                    order = groupedPlacements.size,
                    seekableState = SeekableState.Blocked
                )
            }
            processedIds.add(dateRange.id)
        }
        // The map keeps insertion order, so callers see placements in manifest order.
        return groupedPlacements
    }

    /**
     * Schedule VOD preroll or bumper ad.
     */
    fun scheduleVodBumperPreRoll(interstitial: Interstitial) {
        val session = sgaiPlugin.scheduleInterstitial(interstitial)
        sgaiPlugin.addTimelineMarker(
            TimelineMarker(interstitial.startPositionMs, interstitial.endPositionMs, interstitial.id, null, session)
        )
        // should be PRE_ROLL or BUMPER
        if (session != null) {
            // With a pending pre-seek, the preroll is reported with no assets and its static pods
            // are dropped instead of being requested.
            if (preSeekTarget == null) {
                resolveInterstitial(session)
            } else {
                // A pre-seek is pending: report no assets and drop the static pods.
                session.notifyAssetsReady(emptyList(), null)
                insertionPointMap[interstitial.id]?.removeStatic()
            }
        }
    }

    /**
     * Iterates through an ordered map of insertion pairs to schedule and resolve VOD content interruptions.
     *
     * This method handles the final logic stages:
     * 1. Clears existing internal states for a new processing cycle.
     * 2. Iterates through ordered insertion cluster.
     * 3. Adds markers to the [sgaiPlugin]'s timeline model.
     * 4. Conditionally triggers ad resolution based on content-type logic:
     *    - **PREROLL/BUMPER**: Triggers immediate ad fetching unless a [preSeekTarget] is set.
     *    - **MIDROLL**: Triggers ad fetching only when a [preSeekTarget] is set at or past its resolve position.
     * 5. Initiates playback on the [sgaiPlugin] if [SGAIPlugin.isNothingScheduled].
     *
     * @param dateRanges Raw manifest tags.
     * @param programDateTime The reference time basis for scheduling.
     */
    fun scheduleVodInterstitials(
        dateRanges: List<DateRange>,
        programDateTime: DateTime,
    ) {
        // Both maps are rebuilt from scratch on every call, so entries from a previous manifest do
        // not survive.
        insertionPointMap.clear()
        interstitialMap.clear()

        groupVodInsertionPoints(dateRanges, programDateTime).values.forEach {
            insertionPointMap[it.second.id] = it.first
            interstitialMap[it.second.id] = it.second
            when (it.second.type) {
                InterstitialType.Preroll -> scheduleVodBumperPreRoll(it.second)
                InterstitialType.Midroll -> scheduleVodMidRoll(it.second)
                // Postrolls stay in both maps but get no session or marker.
                InterstitialType.Postroll -> logD("ignore PostRoll: ${it.second}")
            }
        }

        // Start playback when nothing was scheduled.
        if (sgaiPlugin.isNothingScheduled()) {
            sgaiPlugin.initiatePlayback()
        }
    }

    /**
     * Schedule VOD midroll ad.
     * @param interstitial an [Interstitial]
     */
    fun scheduleVodMidRoll(interstitial: Interstitial) {
        // With ads disabled, midrolls get neither a session nor a timeline marker.
        if (isAdDisabled) return
        val interstitialSession = sgaiPlugin.scheduleInterstitial(interstitial)
        sgaiPlugin.addTimelineMarker(
            TimelineMarker(interstitial.startPositionMs, interstitial.endPositionMs, interstitial.id, null, interstitialSession)
        )

        preSeekTarget?.let { target ->
            if (interstitialSession != null) {
                // CASE: the pre-seek target is past this interstitial; report no assets
                if (target > interstitial.startPositionMs) {
                    interstitialSession.notifyAssetsReady(emptyList(), null)
                    return
                }
                // CASE: resolve now if the target is at or past the resolve position
                interstitial.resolvePositionMs?.let { resolvePositionMs ->
                    if (resolvePositionMs <= target) {
                        resolveInterstitial(interstitialSession)
                    }
                }
            }
        }
    }
    //endregion
}
