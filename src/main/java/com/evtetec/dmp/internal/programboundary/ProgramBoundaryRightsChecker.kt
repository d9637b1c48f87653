package com.evtetec.dmp.internal.programboundary

import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.ProgramInfo
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.eventedge.AiringState
import com.evtetec.dmp.internal.eventedge.ChannelUpdate
import com.evtetec.dmp.internal.eventedge.EventEdgeClient
import com.evtetec.dmp.internal.eventedge.EventEdgeEvent
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.TveAuth
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logcat.LogPriority
import logcat.logcat

/**
 * Keeps a linear session's playback rights current across program boundaries. The event edge tells
 * it which airing is live and which comes next; once the playhead is within
 * [ProgramBoundaryConfig.rightsCheckTimeWindowSecs] of the next airing, the rights for it are
 * fetched (and retried), and when the playhead crosses into it the session goes on only if they
 * were granted: a denial, or rights that could not be determined, end it with the refusal.
 */
internal class ProgramBoundaryRightsChecker(
    private val coroutineScope: CoroutineScope,
    mediaApi: MediaApi,
    advertisingIdProvider: AdvertisingIdProvider,
    @Suppress("UNUSED_PARAMETER") errorApi: ErrorApi,
    private val playbackParameters: PlaybackRightsParams,
    eventEdgeClient: EventEdgeClient,
    private val playbackSession: PlaybackSession,
    private val events: MutableSharedFlow<PlaybackSessionEvent>,
    val config: ProgramBoundaryConfig = ProgramBoundaryConfig(),
) {
    /** How long fetching rights is retried: a fixed number of times, or until the boundary is crossed. */
    enum class RetryLimit { Fixed, UntilProgramBoundary }

    /** A TV-provider session gave no authorization in time to check its rights. */
    class ClientFailedAuthorization : Exception("client failed authorization, playback rights undetermined")

    private val rightsCache = PlaybackRightsCache(coroutineScope, mediaApi, advertisingIdProvider, playbackParameters)
    private val authorization = MutableSharedFlow<AuthorizationData>(replay = 1)

    /** The latest authorization the session was given, then each new one. */
    val authorizationDataFlow: Flow<AuthorizationData> get() = authorization

    /** The playhead's program date-time (epoch ms), on each timeline update. */
    val playheadPosition: Flow<Long> =
        PlayheadPositionFlow(events.filterIsInstance<PlaybackSessionEvent.TimelineProgressEvent>())

    private var isTve = false
    private var latestChannelUpdate: ChannelUpdate? = null
    private var initialAiringCached = false
    private var boundaryJob: Job? = null

    init {
        coroutineScope.launch {
            eventEdgeClient.eventFlow
                .filterIsInstance<EventEdgeEvent.ChannelUpdateEvent>()
                .collect { onChannelUpdate(it.channelUpdate) }
        }
    }

    private fun onChannelUpdate(update: ChannelUpdate) {
        latestChannelUpdate = update
        val live = update.live ?: return
        // The airing playing when the session started was authorized by the session's own media
        // request, so its rights are granted without a check.
        if (!initialAiringCached) {
            rightsCache.insertGrantedRightsForInitialAiring(live)
            initialAiringCached = true
        }
        val next = update.upcoming ?: return
        boundaryJob?.cancel()
        boundaryJob = coroutineScope.launch { channelUpdateCrossings(this@ProgramBoundaryRightsChecker, live, next, live) }
    }

    /**
     * Suspends until the playhead is close to [nextAiring], fetches its rights, then suspends until
     * the playhead reaches its start.
     */
    suspend fun awaitCrossProgramBoundary(currentAiring: AiringState, nextAiring: AiringState) {
        val start = nextAiring.scheduleStart.millis
        playheadPosition.first { (start - it) / 1000 <= config.rightsCheckTimeWindowSecs }
        d("checking rights for ${nextAiring.airingId}, next after ${currentAiring.airingId}")
        fetchRights(nextAiring, RetryLimit.UntilProgramBoundary)
        playheadPosition.first { it >= start }
    }

    /** The playhead entered [nextAiring]: playback goes on only if its rights were granted. */
    suspend fun onCrossProgramBoundary(currentAiring: AiringState, nextAiring: AiringState, liveAiring: AiringState) {
        d("crossed from ${currentAiring.airingId} into ${nextAiring.airingId} (live: ${liveAiring.airingId})")
        when (val rights = rightsCache.getCachedRights(nextAiring) ?: fetchRights(nextAiring, RetryLimit.Fixed)) {
            is MediaAccessRights.Granted -> events.emit(PlaybackSessionEvent.ProgramStartedEvent(nextAiring.toProgramInfo()))
            is MediaAccessRights.Denied -> playbackSession.reportFatalError(rights.forbiddenException)
            is MediaAccessRights.Undetermined ->
                playbackSession.reportFatalError(rights.toDenied(nextAiring).forbiddenException)
        }
    }

    /** Fetches the rights for [airing], trying again after a while as long as [retryLimit] allows. */
    private suspend fun fetchRights(airing: AiringState, retryLimit: RetryLimit): MediaAccessRights {
        var attempt = 0
        while (true) {
            val rights = try {
                rightsCache.getPlaybackRights(airing, isTve, awaitTveAuth())
            } catch (e: ClientFailedAuthorization) {
                MediaAccessRights.Undetermined(playbackParameters.playbackId, airing, e)
            }
            if (rights !is MediaAccessRights.Undetermined) return rights
            val retry = when (retryLimit) {
                RetryLimit.Fixed -> attempt < config.maxRetryCount
                RetryLimit.UntilProgramBoundary -> attempt < config.minRetryCount ||
                    (attempt < config.maxRetryCount && playheadPosition.first() < airing.scheduleStart.millis)
            }
            attempt++
            if (!retry) return rights
            d("rights for ${airing.airingId} undetermined (${rights.throwable.message}), retry $attempt")
            delay(config.retryDelaySecs * 1000)
        }
    }

    /** The TV-provider authorization for a TVE session (null for any other), waiting for it a while. */
    private suspend fun awaitTveAuth(): TveAuth? {
        if (!isTve) return null
        val data = withTimeoutOrNull(config.authTimeoutMillis) { authorizationDataFlow.first() }
            ?: throw ClientFailedAuthorization()
        return data.toTveAuth()
    }

    /** The live edge's program date-time (epoch ms) on [timeline]. */
    fun getLiveEdge(timeline: TimelineInfo): Long = timeline.zeroPositionProgramDateTime + timeline.duration

    /** The airings the event edge reported (ended, live, upcoming) that fall on [timeline]. */
    fun getPrograms(timeline: TimelineInfo): List<ProgramInfo> {
        val update = latestChannelUpdate ?: return emptyList()
        val from = timeline.zeroPositionProgramDateTime
        val to = getLiveEdge(timeline)
        return listOfNotNull(update.ended, update.live, update.upcoming)
            .filter { it.scheduleEnd.millis > from && it.scheduleStart.millis < to }
            .map { it.toProgramInfo() }
    }

    fun updateAuthorization(authorizationData: AuthorizationData) {
        authorization.tryEmit(authorizationData)
    }

    fun setTveAuth(isTve: Boolean) {
        this.isTve = isTve
    }

    fun d(message: String) {
        logcat(LogPriority.DEBUG) { "[${playbackParameters.playbackSessionId}] $message" }
    }
}

internal fun AiringState.toProgramInfo() = ProgramInfo(
    id = airingId,
    title = null,
    startTime = scheduleStart.millis,
    endTime = scheduleEnd.millis,
)
