/*
 * Turns player session activity into PQoE analytics events, hands them to a PqoeSession, and
 * writes each playhead sample from that session back into the local bookmark store. Construction
 * starts session initialization on the IO dispatcher. When the returned playhead flow starts being
 * collected, three lazy collectors start: one for the shared PqoeEventData flow, one for profile
 * events and one for session-state changes. State changes and profile changes produce events such
 * as ready, started, paused, resumed, rebuffering, seek and ended, and all of them reach the
 * session through mapToEvent. The mutable cause, bitrate, rebuffer and seek fields are shared by
 * these handlers, and release ends the work by sending Internal.Release, which cancels pqoeScope.
 */
package com.evtetec.dmp.internal.pqoe

import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.media3.common.PlaybackException
import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.internal.network.NetworkAnalyticsEventProvider
import com.evtetec.dmp.internal.sdk.contentType
import com.evtetec.dmp.internal.sdk.firstSource
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.pqoe.IPlatformMetricsProvider
import com.jalnovo.sdk.pqoe.IPlaybackMetricsProvider
import com.jalnovo.sdk.pqoe.PqoeEventType
import com.jalnovo.sdk.pqoe.PqoeSession
import com.jalnovo.sdk.pqoe.models.ApplicationContext
import com.jalnovo.sdk.pqoe.models.BufferType
import com.jalnovo.sdk.pqoe.models.CommonPlaybackContext
import com.jalnovo.sdk.pqoe.models.PlaybackEndedCause
import com.jalnovo.sdk.pqoe.models.PlaybackMetrics
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.jalnovo.sdk.pqoe.models.PlaybackSeekCause
import com.jalnovo.sdk.pqoe.models.PlaybackSeekStartedEventArgs
import com.jalnovo.sdk.pqoe.models.PlaybackState
import com.jalnovo.sdk.pqoe.models.PlayerSeekDirection
import com.jalnovo.sdk.pqoe.models.PlayheadData
import com.jalnovo.sdk.pqoe.models.PlaylistLiveType
import com.jalnovo.sdk.pqoe.models.PqoeConfiguration
import com.jalnovo.sdk.pqoe.models.PqoeContext
import com.jalnovo.sdk.pqoe.models.SeekDirection
import com.jalnovo.sdk.pqoe.models.SkipType
import com.jalnovo.sdk.pqoe.models.StreamVariant
import kotlin.math.abs
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import logcat.LogPriority
import logcat.logcat

/**
 * Passed as its own playback metrics provider to pqoeSession.initializeSession. pqoeScope defaults
 * to Main.immediate, so coroutines launched from the main thread start running at once, before the
 * launching call returns.
 */
internal class PqoeSessionManager(
    eventSdk: EventsSdk,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData>,
    val networkAnalyticsEventProvider: NetworkAnalyticsEventProvider,
    val metadataProvider: MetadataProvider,
    val platformMetricsProvider: IPlatformMetricsProvider,
    parameters: PlaybackSession.MediaParameters,
    private val pqoeParameters: PlaybackSession.PqoeParameters,
    private val bookmarksApi: BookmarksApi,
    private val events: Flow<PlaybackSessionEvent>,
    private val isSessionPreloading: Boolean,
    private val pqoeScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate),
) : IPlaybackMetricsProvider {

    /**
     * Stays complete until an OnFetched event derives it from the payload's content type. It is
     * then used for later multivariant-playlist events.
     */
    private var playlistLiveType: PlaylistLiveType = PlaylistLiveType.complete
    /**
     * Optional override for the next resumed event; onPlaybackResumed clears it after use, and
     * null falls back to determineResumeCause.
     */
    var resumeCause: PlaybackResumedCause? = null
    /**
     * Optional override for the next paused event, cleared by handlePausedState; null falls back
     * to determinePauseCause.
     */
    var pauseCause: PlaybackPausedCause? = null
    /**
     * Set to seeking by buildSeekStartedEvent and consumed once by the next onRebuffering, which
     * then clears it.
     */
    var pendingBufferType: BufferType? = null
    /**
     * Recorded when a seek-started event is built; onSeekEndedEvent reads and clears it, using
     * seek when it is null. Release also clears it.
     */
    private var seekCause: PlaybackSeekCause? = null
    /**
     * Together with the next two fields, these hold the last reported values so onProfileEvent
     * emits only on change. Because they start at 0, the first non-zero profile always produces an
     * event.
     */
    private var lastVideoBitrate = 0L
    private var lastAverageVideoBitrate = 0L
    private var lastAudioBitrate = 0L
    /**
     * Set with rebufferingStartTime by onRebuffering and cleared by onRebufferingEnded; both must
     * be non-null for an end event to be emitted.
     */
    private var rebufferingBufferType: BufferType? = null
    private var rebufferingStartTime: Long? = null
    /**
     * Filled only by an Internal.ReadyPlayerStartTime event; while null, the ready duration and
     * start time are reported as 0.
     */
    private var readyPlayerStartTime: Long? = null
    /**
     * Position before the first seek of a chain; later seek starts leave it unchanged until a seek
     * end clears it, so chained seeks measure from the chain's origin.
     */
    private var originalSeekStartPosition: Long? = null
    /**
     * Tracking map from the fetched URL info; only the CDN_NAME entry is read, for
     * multivariant-playlist events.
     */
    private var currentSourceConvivaTrackingMap: Map<String, String>? = null
    /**
     * Set once by onPlaybackStarted. It separates the first start from later resumes and picks the
     * initial buffer type.
     */
    private var hasStartedPlaying: Boolean = false
    /**
     * Set by a behind-live-window error and consumed by the next live resume.
     */
    private var encounteredBehindLiveWindowError: Boolean = false
    /**
     * Ensures at most one ended event per manager, whether it comes from a state change or from
     * release.
     */
    private var endedEventEmitted: Boolean = false

    // Start time used to compute the player initialization duration
    var initializePlayerStartTime: Long? = null

    private val playbackParameters = parameters.playbackParameters
    /**
     * Prefixes the debug log lines of this session.
     */
    internal val playbackSessionId: String = metadataProvider.playbackSessionId
    /**
     * Updated only by onPlaybackStateChanged. Release reads it to skip ending a session that
     * already completed or failed.
     */
    private var sessionState: PlaybackSessionState = PlaybackSessionState.Created

    /**
     * Cached from OnFetched; later supplies the stream variants and the source URL used at
     * initialization.
     */
    private var mediaPayload: MediaPayload? = null
    /**
     * Stays null until the first profile event, so playback initialization is reported only once.
     */
    private var initiallySelectedPlaybackVariant: StreamVariant? = null

    /**
     * Every converted event is forwarded here; timed metadata and platform events are configured
     * to be forwarded as well.
     */
    private val pqoeSession = PqoeSession(
        config = PqoeConfiguration(
            forwardTimedMetadata = true,
            forwardPlatformEvents = true,
        ),
        eventsSdk = eventSdk,
    )

    init {
        // Lazy, so nothing is collected before the session exists. A SharedFlow gives a collector
        // only what is emitted after it subscribes, plus any replay, so earlier emissions are not
        // seen here.
        val pqoeEventsCollectJob = pqoeScope.launch(start = CoroutineStart.LAZY) {
            pqoeEventFlow.collect { eventData ->
                if (eventData is PqoeEventData.Internal) {
                    handleInternalEvent(eventData)
                } else {
                    mapToEvent(eventData)
                }
            }
        }
        // Profile events drive variant selection, initialization and bitrate-change reporting.
        val profileEventCollectJob = pqoeScope.launch(start = CoroutineStart.LAZY) {
            events.filterIsInstance<PlaybackSessionEvent.ProfileEvent>()
                .collect { onProfileEvent(it) }
        }
        // State changes drive most lifecycle events, through onPlaybackStateChanged.
        val sessionStateEventCollectJob = pqoeScope.launch(start = CoroutineStart.LAZY) {
            events.filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>()
                .collect { onPlaybackStateChanged(it) }
        }

        // Initialization runs on IO. The context it needs is built on Main by getPqoeContext.
        pqoeScope.launch(Dispatchers.IO) {
            val playheadFlow = pqoeSession.initializeSession(
                playbackMetricsProvider = this@PqoeSessionManager,
                platformMetricsProvider = platformMetricsProvider,
                timeProvider = TimeProvider,
                context = getPqoeContext(pqoeParameters, isSessionPreloading),
            ).onStart {
                // Event collection begins once the initialized session is being observed
                pqoeEventsCollectJob.start()
                profileEventCollectJob.start()
                sessionStateEventCollectJob.start()
            }
            // The playhead flow is collected in a new coroutine on pqoeScope, so the onStart block
            // and the three collector starts run on pqoeScope's dispatcher, not on IO.
            updateBookmarksWithPlayhead(playheadFlow)
        }
    }

    /**
     * Switches to the main dispatcher before building the context; callers suspend until it is
     * ready.
     */
    private suspend fun getPqoeContext(
        pqoEParameters: PlaybackSession.PqoeParameters,
        preloaded: Boolean,
    ): PqoeContext = withContext(Dispatchers.Main) {
        buildPqoeContext(
            parameters = pqoEParameters,
            preloaded = preloaded
        )
    }

    /**
     * Each playhead sample triggers its own bookmark rewrite, in emission order within one
     * collector.
     */
    private fun updateBookmarksWithPlayhead(flow: Flow<PlayheadData>) {
        pqoeScope.launch {
            flow.collect { playheadData -> updateLocalBookmarks(playheadData) }
        }
    }

    /**
     * Looks up local bookmarks for every content key's asset id, copies the first one with the
     * sample's playhead and timestamp, and imports it back. A failed lookup or an empty result
     * returns null and writes nothing; when several bookmarks come back, only the first is
     * updated.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    suspend fun updateLocalBookmarks(
        playheadData: PlayheadData
    ) = withContext(Dispatchers.IO) {
        val localBookmarks = bookmarksApi.getLocalBookmarks(
            pqoeParameters.contentKeys.keys.map { assetId ->
                ContentIdentifier.fromStringId(
                    assetId
                )
            },
        ).getOrNull()

        val bookmark = localBookmarks?.firstOrNull()?.copy(
            playheadPosition = playheadData.playheadPosition,
            timestamp = playheadData.timestamp
        ) ?: return@withContext null
        bookmarksApi.importBookmarks(listOf(bookmark))
    }

    /**
     * Can be null before tracks are known; every caller then falls back to 0 or null values.
     */
    private fun getSelectedTracksHolder(): SelectedTracksHolder? =
        metadataProvider.getTracksDataProvider().selectedTracks

    fun getCommonPlaybackContext(): CommonPlaybackContext =
        metadataProvider.getPqoeCommonPlaybackContext()

    /**
     * Metrics are always read on the main thread. When called from another thread, the caller
     * blocks through runBlocking until the main dispatcher returns the value.
     */
    override fun getPlaybackMetrics(): PlaybackMetrics =
        if (Looper.myLooper() == Looper.getMainLooper()) {
            metadataProvider.getPqoePlaybackMetrics()
        } else {
            runBlocking { withContext(Dispatchers.Main) { metadataProvider.getPqoePlaybackMetrics() } }
        }

    /**
     * Only interactionId is applied. It goes through the event flow, so it is handled in order
     * with events emitted before it.
     */
    fun updateParameters(newParameters: PlaybackSession.PqoeUpdateParameters) {
        newParameters.interactionId?.also { interactionId ->
            pqoeScope.launch {
                pqoeEventFlow.emit(PqoeEventData.Internal.UpdateInteractionId(interactionId))
            }
        }
    }

    /**
     * Release cancels pqoeScope, which stops all three collectors, the playhead collection and any
     * pending launched emissions.
     */
    private fun handleInternalEvent(event: PqoeEventData.Internal) {
        when (event) {
            is PqoeEventData.Internal.ReadyPlayerStartTime -> {
                readyPlayerStartTime = event.timestamp
            }

            is PqoeEventData.Internal.OnMediaLooped -> {
                handleMediaLooped(event)
            }

            is PqoeEventData.Internal.UpdateInteractionId -> {
                updateInteractionId(event)
            }

            is PqoeEventData.Internal.Release -> {
                pqoeScope.cancel()
            }
        }
    }

    /**
     * A loop has no real state transitions to report, so this emits the sequence itself: paused at
     * the end, a seek from the end to 0, seek ended, then resumed with the loop count. Example:
     * with contentDuration 120000, the pause reports playhead 120000; the seek start stores origin
     * 120000 with cause loop; the seek end reports target 0 and distance 120000.
     */
    private fun handleMediaLooped(event: PqoeEventData.Internal.OnMediaLooped) {
        val pqoePlaybackMetrics = metadataProvider.getPqoePlaybackMetrics()
        mapToEvent(
            PqoeEventData.OnPlaybackPaused(
                cause = PlaybackPausedCause.player,
                playbackMetrics = pqoePlaybackMetrics.copy(
                    playbackContext = pqoePlaybackMetrics.playbackContext.copy(
                        playheadPosition = event.contentDuration
                    ),
                    playbackState = PlaybackState.paused
                )
            )
        )

        mapToEvent(
            PqoeEventData.OnPlaybackSeekStarted(
                SeekCause.StartOver,
                event.contentDuration,
                0L,
                true,
                fakeSeekEventDueToMediaLoop = true
            )
        )
        // Called directly because no Seeking to Playing transition will report this seek end.
        onSeekEndedEvent(targetPosition = 0)
        mapToEvent(
            PqoeEventData.OnPlaybackResumed(
                cause = PlaybackResumedCause.player,
                playbackMetrics = getPlaybackMetrics(),
                loopCount = event.loopCount,
            )
        )
    }

    private fun updateInteractionId(event: PqoeEventData.Internal.UpdateInteractionId) {
        logcat(LogPriority.DEBUG) { "Updating PQoE interactionId to ${event.interactionId}" }
        pqoeSession.updateInteractionId(event.interactionId)
    }

    /**
     * The single conversion point from event data to PqoeEventType. OnFetched also caches the
     * payload, live type and tracking map, so it must come before OnMainPlaylistFetched for the
     * CDN name and live type to be filled.
     */
    fun mapToEvent(eventData: PqoeEventData) {
        logcat(LogPriority.DEBUG) { "[$playbackSessionId] mapToEvent: $eventData" }
        val pqoeEvent = when (eventData) {
            is PqoeEventData.OnFetched -> {
                // Kept for initialization, which later reads its variants and source URL.
                mediaPayload = eventData.payload
                playlistLiveType = eventData.getPlaylistLiveType(
                    eventData.payload?.contentType()
                )
                currentSourceConvivaTrackingMap = eventData.urlInfo?.conviva

                eventData.toOnFetchedEvent(platformMetricsProvider.networkType())
            }

            is PqoeEventData.OnMainPlaylistFetched -> {
                // Null when no fetch has happened yet or when the map has no such entry.
                val cdnKey = currentSourceConvivaTrackingMap?.get(CDN_NAME)
                eventData.toOnMultivariantPlaylistFetched(
                    networkAnalyticsEventProvider = networkAnalyticsEventProvider,
                    networkType = platformMetricsProvider.networkType(),
                    playlistLiveType = playlistLiveType,
                    cdnName = cdnKey,
                )
            }

            is PqoeEventData.OnVariantPlaylistFetched -> {
                val networkType = platformMetricsProvider.networkType()
                eventData.toOnVariantPlaylistFetched(
                    networkAnalyticsEventProvider = networkAnalyticsEventProvider,
                    networkType = networkType,
                    commonPlaybackContext = getCommonPlaybackContext()
                )
            }

            is PqoeEventData.OnPlaybackPaused -> {
                eventData.toOnPlaybackPaused()
            }

            is PqoeEventData.OnPlaybackResumed -> {
                eventData.toOnPlaybackResumed()
            }

            is PqoeEventData.OnPlaybackEnded -> {
                eventData.toOnPlaybackEnded()
            }

            is PqoeEventData.OnPlaybackStarted -> eventData.toOnPlaybackStarted()

            is PqoeEventData.OnNonFatalPlaybackError -> eventData.toOnNonFatalPlaybackError()

            is PqoeEventData.OnBitrateChanged -> eventData.toOnBitrateChanged()

            is PqoeEventData.OnAudioBitrateChanged -> eventData.toOnAudioBitrateChanged()

            is PqoeEventData.OnRebufferingStarted -> eventData.toOnRebufferingStarted()

            is PqoeEventData.OnRebufferingEnded -> eventData.toOnRebufferingEnded()

            is PqoeEventData.OnPlaybackSeekStarted -> buildSeekStartedEvent(eventData)

            is PqoeEventData.OnPlaybackSeekEnded -> eventData.toOnSeekEnded()

            is PqoeEventData.OnReattemptEvent -> eventData.toOnReattempt()

            is PqoeEventData.OnPlaybackInitialized -> eventData.toOnPlaybackInitialized()

            is PqoeEventData.OnPlaybackReady -> eventData.toOnPlaybackReady()

            is PqoeEventData.OnDrmKeyFetched -> {
                eventData.toPqoeOnDrmKeyFetchedEvent(networkAnalyticsEventProvider)
            }

            is PqoeEventData.Internal -> {
                // Internal events normally go to handleInternalEvent before reaching this point;
                // here they produce nothing to send.
                null
            }

            is PqoeEventData.OnAdPodRequested -> {
                PqoeEventType.OnAdPodRequested(eventData.adPodRequestedEventArgs)
            }

            is PqoeEventData.OnAdPodFetched -> {
                PqoeEventType.OnAdPodFetched(eventData.adPodFetchedEventArgs)
            }
        }

        logcat(LogPriority.DEBUG) { "[$playbackSessionId] onPqoeEvent: ${pqoeEvent?.toReadableString()}" }
        // A null result sends nothing to the session.
        pqoeEvent?.also { pqoeSession.onPqoeEvent(it) }
    }

    /**
     * Clears pending seek data so no seek end is reported against it later. A session already
     * ended by Complete or Error is not ended again. Release is sent through the flow from a
     * launch made after the ended event's launch, and it cancels the scope once the collector
     * handles it.
     */
    fun release(
        releaseCause: ReleaseCause
    ) {
        seekCause = null
        originalSeekStartPosition = null
        if (sessionState != PlaybackSessionState.Complete && sessionState != PlaybackSessionState.Error) {
            onPlaybackEnded(
                state = PlaybackSessionState.Released,
                errorInfo = null,
                releaseCause = releaseCause,
            )
        }
        initializePlayerStartTime = null

        pqoeScope.launch {
            pqoeEventFlow.emit(PqoeEventData.Internal.Release)
        }
    }

    /**
     * Reports initialization on the first profile event only. A video bitrate event is sent when
     * either peak or average changes; example: after 5000/3000, a profile of 5000/3500 emits, and
     * a repeat of 5000/3500 does not.
     */
    internal fun onProfileEvent(event: PlaybackSessionEvent.ProfileEvent) {
        if (initiallySelectedPlaybackVariant == null) {
            initiallySelectedPlaybackVariant = event.toSelectedStreamVariant(
                mediaPayload?.stream?.variants
            )
            // Report initialization once a variant has been selected
            onPlaybackInitialized()
        }

        if (event.peakBitrate.toLong() != lastVideoBitrate || event.averageBitrate.toLong() != lastAverageVideoBitrate) {
            lastVideoBitrate = event.peakBitrate.toLong()
            lastAverageVideoBitrate = event.averageBitrate.toLong()
            mapToEvent(
                PqoeEventData.OnBitrateChanged(
                    playbackMetrics = getPlaybackMetrics(),
                    videoAverageBitrate = event.averageBitrate.toLong(),
                    videoBitrate = event.peakBitrate.toLong(),
                ),
            )
        }

        // Audio bitrate
        val currentAudioBitrate = getSelectedTracksHolder()?.audioBitrate?.takeIf { it > 0 } ?: 0L
        // Non-positive audio bitrates are ignored, so a drop to 0 sends nothing and keeps the
        // previous value for later comparison.
        if (currentAudioBitrate != lastAudioBitrate && currentAudioBitrate > 0) {
            lastAudioBitrate = currentAudioBitrate
            mapToEvent(PqoeEventData.OnAudioBitrateChanged(lastAudioBitrate))
        }
    }

    /**
     * Order matters here: the error flag is recorded first, then any open rebuffer or seek is
     * closed, then the new state is handled. This way, end events come before the resume or pause
     * caused by the same change.
     */
    internal fun onPlaybackStateChanged(event: PlaybackSessionEvent.PlaybackSessionStateChangedEvent) {
        val oldState = sessionState
        sessionState = event.newState

        if ((event.error?.exception as? PlaybackException)?.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
            // Remembered so the next resume of a live playback is attributed to the app.
            encounteredBehindLiveWindowError = true
        }

        if (oldState == PlaybackSessionState.Rebuffering && sessionState != PlaybackSessionState.Rebuffering) {
            onRebufferingEnded()
        }

        // A seek that finishes as Playing or Paused closes both the buffering interval opened for
        // Seeking and the seek itself, at the current playhead; only Playing also reports a
        // resume.
        if (oldState == PlaybackSessionState.Seeking && (sessionState == PlaybackSessionState.Playing || sessionState == PlaybackSessionState.Paused)) {
            onRebufferingEnded()
            onSeekEndedEvent(targetPosition = metadataProvider.playheadPosition)
            if (sessionState == PlaybackSessionState.Playing) {
                onPlaybackResumed()
            }
        }

        when (sessionState) {
            PlaybackSessionState.Playing -> {
                handlePlayingState(oldState)
            }

            PlaybackSessionState.Paused -> {
                handlePausedState(oldState)
            }

            // Both states open a buffering interval; after a mapped seek start, pendingBufferType
            // makes it a seeking buffer.
            PlaybackSessionState.Rebuffering, PlaybackSessionState.Seeking -> {
                onRebuffering(oldState)
            }

            PlaybackSessionState.Complete -> {
                // Uses ReleaseCause.User, but determineEndedCause maps Complete to playedToEnd
                // before it looks at the release cause.
                onPlaybackEnded(
                    state = sessionState,
                    errorInfo = null,
                    releaseCause = ReleaseCause.User,
                )
            }

            PlaybackSessionState.Error -> {
                onPlaybackEnded(
                    state = sessionState,
                    errorInfo = event.error,
                    releaseCause = ReleaseCause.Error,
                )
            }

            else -> Unit
        }
    }

    /**
     * Paused to Playing is a resume after the first start, or the first start itself if playback
     * was paused before starting. A first entry from a pre-playback state reports ready and then
     * started; any other transition adds nothing.
     */
    private fun handlePlayingState(previousState: PlaybackSessionState) = when {
        previousState == PlaybackSessionState.Paused && hasStartedPlaying -> onPlaybackResumed()
        previousState == PlaybackSessionState.Paused && !hasStartedPlaying -> onPlaybackStarted()
        previousState.isPrePlaybackState() && !hasStartedPlaying -> {
            onPlaybackReady()
            onPlaybackStarted()
        }

        else -> Unit
    }

    /**
     * Depends on the declaration order of PlaybackSessionState: any state declared at or before
     * Playing counts, so reordering the enum changes these transitions.
     */
    private fun PlaybackSessionState.isPrePlaybackState() =
        ordinal <= PlaybackSessionState.Playing.ordinal

    /**
     * A pause before the first start only reports ready. Later pauses use the override or the
     * derived cause, and the override is then cleared.
     */
    private fun handlePausedState(previousState: PlaybackSessionState) {
        if (previousState.isPrePlaybackState() && !hasStartedPlaying) {
            onPlaybackReady()
            return
        }

        val cause = pauseCause ?: determinePauseCause(previousState)
        mapToEvent(
            PqoeEventData.OnPlaybackPaused(
                cause = cause,
                playbackMetrics = getPlaybackMetrics(),
            )
        )
        pauseCause = null
    }

    /**
     * The init duration runs from initializePlayerStartTime to now; example: start 1000 and now
     * 1750 give 750, and an unset start gives 0. The source URL comes from the payload's first
     * source, then from the playback parameters' playlist, then from an empty string.
     */
    private fun onPlaybackInitialized() {
        val playerStartMillis = initializePlayerStartTime?.let {
            (System.currentTimeMillis() - it).toInt()
        } ?: 0

        val audioMetadata = getSelectedTracksHolder()?.audioTrack.toAudioMetadata()
        // Holds the start timestamp itself, not a duration; it is passed as
        // initializePlayerStartTime.
        val mediaDurationMillis = initializePlayerStartTime ?: 0L
        val playbackMode = pqoeParameters.playbackIntent.toPlaybackMode()
        val startingPlayheadPosition = metadataProvider.playheadPosition

        val videoBitrateKbps = getSelectedTracksHolder()?.profileEvent?.averageBitrate?.toLong() ?: 0L
        val maxVideoBitrateKbps = getSelectedTracksHolder()?.profileEvent?.peakBitrate?.toLong() ?: 0L

        val selectedSourceUrl = mediaPayload
            ?.firstSource()
            ?.selectUrlInfo()
            ?.url
            ?: playbackParameters.playlist
            ?: ""

        val subtitleMetadata = getSelectedTracksHolder()?.textTrack.toSubtitleMetadata(
            areSubtitlesVisible = metadataProvider.timedTextPreference.enabled
        )
        // Built from the tracks holder's current profile, which may differ from the profile event
        // that triggered initialization.
        val initialStreamVariant = getSelectedTracksHolder()?.profileEvent?.let { profileEvent ->
            profileEvent.toSelectedStreamVariant(
                mediaPayload?.stream?.variants
            )
        }

        mapToEvent(
            PqoeEventData.OnPlaybackInitialized(
                audioTrackMetadata = audioMetadata,
                initializePlayerDuration = playerStartMillis,
                initializePlayerStartTime = mediaDurationMillis,
                streamUrl = selectedSourceUrl,
                playbackMode = playbackMode,
                playheadPosition = startingPlayheadPosition,
                startupAverageBitrate = videoBitrateKbps,
                startupBitrate = maxVideoBitrateKbps,
                subtitleMetadata = subtitleMetadata,
                variant = initialStreamVariant
            )
        )
    }

    /**
     * The duration is measured from readyPlayerStartTime to now; both are 0 when no ready start
     * was received, and a missing buffered duration is 0.
     */
    private fun onPlaybackReady() {
        val readyDuration = readyPlayerStartTime?.let { System.currentTimeMillis() - it } ?: 0L
        mapToEvent(
            PqoeEventData.OnPlaybackReady(
                bufferSegmentDuration = metadataProvider.totalBufferedDuration ?: 0L,
                playheadPosition = metadataProvider.playheadPosition,
                readyPlayerDuration = readyDuration.toInt(),
                readyPlayerStartTime = readyPlayerStartTime ?: 0L,
            )
        )
    }

    /**
     * The cause override is consumed by this call, so it applies to exactly one resume.
     */
    private fun onPlaybackResumed() {
        mapToEvent(
            PqoeEventData.OnPlaybackResumed(
                cause = resumeCause ?: determineResumeCause(),
                playbackMetrics = getPlaybackMetrics()
            )
        )
        resumeCause = null
    }

    /**
     * Sets the flag before emitting, so later Paused and Playing transitions count as pauses and
     * resumes. The playhead is always reported as 0, whatever the real position.
     */
    private fun onPlaybackStarted() {
        hasStartedPlaying = true
        val profileEvent = getSelectedTracksHolder()?.profileEvent
        val videoMaxBitrate = profileEvent?.peakBitrate?.toLong() ?: 0L
        val videoAverageBitrate = profileEvent?.averageBitrate?.toLong() ?: 0L
        val audioBitrate = getSelectedTracksHolder()?.audioBitrate?.takeIf { it > 0 } ?: 0L

        mapToEvent(
            PqoeEventData.OnPlaybackStarted(
                playheadPosition = 0,
                playbackMetrics = getPlaybackMetrics(),
                audioBitrate = audioBitrate,
                presentationType = metadataProvider.getPresentationType(),
                maxAllowedVideoBitrate = metadataProvider.maxAllowedVideoBitrate,
                videoAverageBitrate = videoAverageBitrate,
                videoBitrate = videoMaxBitrate,
            )
        )
    }

    /**
     * Runs at most once. The event is emitted through the flow, not through mapToEvent directly,
     * so the collector handles it in order with other emissions. A QoE error is attached only for
     * error endings that have error info, while error detail is attached whenever error info
     * exists.
     */
    private fun onPlaybackEnded(
        state: PlaybackSessionState,
        errorInfo: ErrorInfo?,
        releaseCause: ReleaseCause,
    ) {
        if (endedEventEmitted) {
            logcat(LogPriority.INFO) { "[$playbackSessionId] onPlaybackEnded: ended event already emitted, skipping duplicate" }
            return
        }
        endedEventEmitted = true

        val cause = determineEndedCause(
            playbackState = state,
            errorInfo = errorInfo,
            releaseCause = releaseCause,
        )

        val applicationContext = if (metadataProvider.isPlayingAd()) {
            ApplicationContext.ad
        } else {
            ApplicationContext.player
        }

        val qoeError = if (cause == PlaybackEndedCause.error && errorInfo != null) {
            errorInfo.toQoePlaybackError()
        } else {
            null
        }

        val errorDetail = errorInfo?.getPQoeFormattedError()

        pqoeScope.launch {
            pqoeEventFlow.emit(
                PqoeEventData.OnPlaybackEnded(
                    applicationContext = applicationContext,
                    cause = cause,
                    error = qoeError,
                    errorDetail = errorDetail,
                    playbackMetrics = getPlaybackMetrics(),
                )
            )
        }
    }

    /**
     * Buffer type priority: a pending type such as seeking first, then initializing before the
     * first start, then resuming when coming from Paused, and otherwise rebuffering. The start
     * time is stored for the end event's duration.
     */
    private fun onRebuffering(previousState: PlaybackSessionState) {
        val bufferType = pendingBufferType ?: when {
            !hasStartedPlaying -> BufferType.initializing
            previousState == PlaybackSessionState.Paused -> BufferType.resuming
            else -> BufferType.rebuffering
        }

        rebufferingStartTime = System.currentTimeMillis()
        rebufferingBufferType = bufferType
        mapToEvent(
            PqoeEventData.OnRebufferingStarted(
                bufferType = bufferType,
                playbackContext = getPlaybackMetrics().playbackContext
            ),
        )
        pendingBufferType = null
    }

    /**
     * Does nothing unless a start was recorded, so repeated or unmatched calls are harmless;
     * example: start 10000 and now 12500 give a duration of 2500.
     */
    private fun onRebufferingEnded() {
        val startTime = rebufferingStartTime
        val bufferType = rebufferingBufferType
        if (startTime != null && bufferType != null) {
            val duration = System.currentTimeMillis() - startTime
            mapToEvent(
                PqoeEventData.OnRebufferingEnded(
                    bufferType = bufferType,
                    duration = duration,
                    playbackContext = getPlaybackMetrics().playbackContext
                ),
            )
            rebufferingStartTime = null
            rebufferingBufferType = null
        }
    }

    /**
     * Measures from the chain origin, or from the current playhead when no seek start was
     * recorded. Example: seeks 30000→60000 then 60000→90000 keep origin 30000, so ending at 90000
     * reports forward and distance 60000. Both seek fields are then cleared.
     */
    private fun onSeekEndedEvent(targetPosition: Long) {
        val previousPosition = originalSeekStartPosition ?: metadataProvider.playheadPosition
        val seekDuration = abs(targetPosition - previousPosition)
        mapToEvent(
            PqoeEventData.OnPlaybackSeekEnded(
                cause = seekCause ?: PlaybackSeekCause.seek,
                playbackContext = getCommonPlaybackContext(),
                playerSeekDirection = calculatePlayerSeekDirection(targetPosition, previousPosition),
                seekDistance = seekDuration,
                skipType = SkipType.unknown
            )
        )
        seekCause = null
        originalSeekStartPosition = null
    }

    /**
     * Beyond building the event, this sets the next buffer type to seeking, stores the origin for
     * the first seek only, and records the cause for the seek end.
     */
    private fun buildSeekStartedEvent(eventData: PqoeEventData.OnPlaybackSeekStarted): PqoeEventType.OnPlaybackSeekStarted {
        pendingBufferType = BufferType.seeking

        // store original playhead position for PQoE event
        if (originalSeekStartPosition == null) {
            originalSeekStartPosition = eventData.previousPosition
        }

        var commonPlaybackContext = getCommonPlaybackContext()

        // A seek caused by a media loop reports the position from before the loop
        if (eventData.fakeSeekEventDueToMediaLoop) {
            commonPlaybackContext = commonPlaybackContext.copy(
                playheadPosition = eventData.previousPosition
            )
        }

        // Skip and SkipInsertedContent both map to skip; GoToLive maps to app; StartOver maps to
        // loop only for a seek produced by a media loop.
        val seekStartedEventArgs = PlaybackSeekStartedEventArgs(
            playbackSeekCause = when (eventData.cause) {
                SeekCause.Scrub -> PlaybackSeekCause.scrub
                SeekCause.Skip -> PlaybackSeekCause.skip
                SeekCause.SkipInsertedContent -> PlaybackSeekCause.skip
                SeekCause.GoToLive -> PlaybackSeekCause.app
                SeekCause.StartOver ->
                    if (eventData.fakeSeekEventDueToMediaLoop) {
                        PlaybackSeekCause.loop
                    } else {
                        PlaybackSeekCause.app
                    }
            }.also { seekCause = it },
            commonPlaybackContext = commonPlaybackContext,
            seekDirection = calculatePlayerSeekDirection(
                targetPosition = eventData.targetPosition,
                currentPosition = eventData.previousPosition
            ),
            liveSeekJumpDirection = if (metadataProvider.isLivePlayback) {
                if (eventData.cause == SeekCause.GoToLive) {
                    SeekDirection.toLiveEdge
                } else {
                    if (eventData.targetPosition >= eventData.previousPosition) SeekDirection.toLiveEdge else SeekDirection.fromLiveEdge
                }
            } else {
                null
            },
            desiredSeekDuration = abs(eventData.targetPosition - eventData.previousPosition),
            actualSeekDuration = when (eventData.cause) {
                // Only skips report this value, as a millisecond distance truncated to whole
                // seconds; example: 45500 gives 45.
                SeekCause.Skip, SeekCause.SkipInsertedContent -> {
                    abs(eventData.targetPosition - eventData.previousPosition)
                        .toDuration(DurationUnit.MILLISECONDS)
                        .inWholeSeconds
                }

                else -> {
                    null
                }
            },
            skipType = SkipType.unknown,
        )
        return PqoeEventType.OnPlaybackSeekStarted(
            args = seekStartedEventArgs
        )
    }

    /**
     * Equal positions give same, which also happens for a media loop's seek end only when the
     * content duration is 0.
     */
    private fun calculatePlayerSeekDirection(targetPosition: Long, currentPosition: Long) = when {
        targetPosition > currentPosition -> PlayerSeekDirection.forward
        targetPosition < currentPosition -> PlayerSeekDirection.backward
        else -> PlayerSeekDirection.same
    }

    /**
     * Only a pause out of Rebuffering counts as a stall; every other previous state, including
     * Playing, is a user pause.
     */
    private fun determinePauseCause(previousState: PlaybackSessionState) =
        when (previousState) {
            PlaybackSessionState.Playing -> PlaybackPausedCause.user
            PlaybackSessionState.Rebuffering -> PlaybackPausedCause.stall
            else -> PlaybackPausedCause.user
        }

    /**
     * After a behind-live-window error, the first live resume is attributed to the app and the
     * flag is reset. A non-live resume leaves the flag set.
     */
    private fun determineResumeCause() =
        if (metadataProvider.isLivePlayback && encounteredBehindLiveWindowError) {
            encounteredBehindLiveWindowError = false
            PlaybackResumedCause.app
        } else {
            PlaybackResumedCause.user
        }

    /**
     * Precedence: Complete wins, then Error state or any error info, then Released mapped by its
     * release cause, where a player release counts as user, and otherwise user.
     */
    private fun determineEndedCause(
        playbackState: PlaybackSessionState,
        errorInfo: ErrorInfo?,
        releaseCause: ReleaseCause,
    ) = when {
        playbackState == PlaybackSessionState.Complete -> PlaybackEndedCause.playedToEnd
        playbackState == PlaybackSessionState.Error || errorInfo != null -> PlaybackEndedCause.error
        playbackState == PlaybackSessionState.Released -> {
            when (releaseCause) {
                ReleaseCause.User -> PlaybackEndedCause.user
                ReleaseCause.Player -> PlaybackEndedCause.user
                ReleaseCause.Error -> PlaybackEndedCause.error
                ReleaseCause.Backgrounded -> PlaybackEndedCause.applicationBackground
                ReleaseCause.ApplicationExit,
                ReleaseCause.ApplicationInactivity
                -> PlaybackEndedCause.applicationExit
            }
        }

        else -> PlaybackEndedCause.user
    }

    companion object {
        const val UNKNOWN_VALUE = "unknown"
        /**
         * Key read from the fetched source's tracking map to fill the CDN name of
         * multivariant-playlist events.
         */
        const val CDN_NAME = "cdnName"
        const val NONE = "NONE"
        const val FALLBACK_ID = "00000000-0000-0000-0000-000000000000"
        const val CDN_VENDOR = "cdnVendor"
        const val CDN_WITH_ORIGIN = "cdnWithOrigin"
        const val NULL_STRING = "null"
        const val UNKNOWN = "unknown"
    }
}
