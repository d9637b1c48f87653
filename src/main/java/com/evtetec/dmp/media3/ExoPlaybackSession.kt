/*
 * Runs one media playback session on an ExoPlayer borrowed from a shared PlayerCache, and connects
 * media loading, preloading, server-side ads, analytics and rights checks around that player.
 * prepare() and start() launch coroutines on sessionScope. These coroutines resolve a
 * MediaItemPayload, build a MediaSource and register it with the PreloadHandler, and move the
 * session through PlaybackSessionState via updateState. start() then obtains a player, attaches
 * listeners and surfaces, and hands it the source. State changes and most notifications go out
 * through the shared `events` flow, which the helper providers and delegates also read and write.
 * Surfaces and preferences given before a player exists are kept and applied in attachPlayer, and
 * release() tears everything down once.
 */
package com.evtetec.dmp.media3

import android.app.Application
import android.content.Context
import android.os.Looper
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup

import androidx.annotation.MainThread
import androidx.media3.common.PlaybackException
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

import com.evtetec.dmp.AudioControl
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.ClickType
import com.evtetec.dmp.ErrorInfo
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSession.CreationParameters
import com.evtetec.dmp.PlaybackSession.MediaParameters
import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionListener
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.RolloverNotification
import com.evtetec.dmp.ScrubResultInfo
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.SeekResult
import com.evtetec.dmp.TimelineInfo
import com.evtetec.dmp.internal.PlaybackSessionDelegate
import com.evtetec.dmp.internal.conviva.ConvivaBindings
import com.evtetec.dmp.internal.conviva.ConvivaSessionData
import com.evtetec.dmp.internal.conviva.toMap
import com.evtetec.dmp.internal.eventedge.EventEdgeClient
import com.evtetec.dmp.internal.network.NetworkAnalyticsEventProvider
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.om.OpenMeasurementController
import com.evtetec.dmp.internal.pqoe.PlatformMetricsProvider
import com.evtetec.dmp.internal.pqoe.PqoeEventData
import com.evtetec.dmp.internal.pqoe.PqoeSessionManager
import com.evtetec.dmp.internal.pqoe.getPQoeFormattedError
import com.evtetec.dmp.internal.pqoe.toQoePlaybackError
import com.evtetec.dmp.internal.programboundary.LiveEventAiringUpdateChecker
import com.evtetec.dmp.internal.programboundary.PlaybackRightsParams
import com.evtetec.dmp.internal.programboundary.ProgramBoundaryRightsChecker
import com.evtetec.dmp.internal.programboundary.ProgramBoundarySeekChecker
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.internal.sdk.alid
import com.evtetec.dmp.internal.sdk.channelId
import com.evtetec.dmp.internal.sdk.contentType
import com.evtetec.dmp.internal.sdk.getSourceInfo
import com.evtetec.dmp.internal.sdk.hasDrm
import com.evtetec.dmp.internal.sdk.selectUrlInfo
import com.evtetec.dmp.internal.sdk.toMarkerInfoList
import com.evtetec.dmp.internal.simid.DefaultSIMIDProvider
import com.evtetec.dmp.internal.sgai.SgaiEvent
import com.evtetec.dmp.internal.util.Cause
import com.evtetec.dmp.internal.util.CauseCode
import com.evtetec.dmp.internal.util.ErrorType
import com.evtetec.dmp.internal.util.PlayerException
import com.evtetec.dmp.internal.util.getInfo
import com.evtetec.dmp.internal.utils.PlaybackSessionListeners
import com.evtetec.dmp.internal.utils.PlaybackSessionReleasedCancellation
import com.evtetec.dmp.media3.ads.SgaiAdsManager
import com.evtetec.dmp.media3.ads.SgaiAdsMediaSource
import com.evtetec.dmp.media3.ads.SgaiPlayerHelper
import com.evtetec.dmp.media3.ads.mel.AdSessionInfo
import com.evtetec.dmp.media3.listeners.MediaSourceListener
import com.evtetec.dmp.media3.listeners.PlayerEventListener
import com.evtetec.dmp.media3.listeners.PlayerEventListenerState
import com.evtetec.dmp.media3.sdk.CapabilityProvider
import com.evtetec.dmp.sequential.PlayerCache
import com.evtetec.dmp.sequential.PlayerNotAvailableException
import com.evtetec.dmp.sequential.PreloadHandler
import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.internal.media.StreamingType
import com.jalnovo.sdk.media.MediaAnalyticsKey
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.offline.OfflineMediaApi
import com.jalnovo.sdk.pqoe.models.ApplicationContext
import com.jalnovo.sdk.pqoe.models.BufferType
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.jalnovo.sdk.session.SessionApi

import simid.message.SimidProvider

import java.io.File
import java.util.UUID

import javax.inject.Provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/**
 * Most collaborators are injected, and the defaulted parameters (event flows, scope, thumbnail
 * helpers, session id) can be overridden. `eventEdgeApi` is not kept as a property; it is only
 * passed to the EventEdgeClient built below. `mediaParameters` may be supplied up front, in which
 * case init seeds preferences and helper components from it before prepare() or start() is called.
 */
internal class ExoPlaybackSession(
    internal val context: Context,
    private val mediaApi: MediaApi,
    private val offlineMediaApi: OfflineMediaApi,
    private val sessionApi: SessionApi,
    private val edgeSdk: EdgeSdk,
    private val bookmarksApi: BookmarksApi,
    private val errorApi: ErrorApi,
    private val eventsSdk: EventsSdk,
    private val edgeService: EdgeService,
    private val advertisingIdProvider: AdvertisingIdProvider,
    private val networkAnalyticsEventProvider: NetworkAnalyticsEventProvider,
    eventEdgeApi: EventsSdk,
    private val cacheDirProvider: () -> File,
    internal val playerCache: PlayerCache,
    private val exoPlaybackService: ExoPlaybackService,
    private val preloadHandler: PreloadHandler,
    private val dataSourceFactory: DataSource.Factory,
    private val sgaiAdsManager: SgaiAdsManager,
    private val okHttpEventListenerFactory: OkHttpEventListenerFactory,
    private val creationParameters: CreationParameters,
    private val capabilityProvider: CapabilityProvider,
    private var mediaParameters: MediaParameters? = null,
    private val convivaSessionData: ConvivaSessionData? = null,
    private val pqoeEventFlow: MutableSharedFlow<PqoeEventData> = MutableSharedFlow(16, 8, BufferOverflow.DROP_OLDEST),
    private val sgaiEventFlow: MutableSharedFlow<SgaiEvent> = MutableSharedFlow(1, 7, BufferOverflow.DROP_OLDEST),
    private val sessionScope: CoroutineScope = CoroutineScope(Dispatchers.Main.immediate + SupervisorJob()),
    private val bifBitmapManager: BifBitmapManager = BifBitmapManager(),
    private val thumbnailInfoProvider: ThumbnailInfoProvider = ThumbnailInfoProvider(bifBitmapManager),
    override val playbackSessionId: String = UUID.randomUUID().toString(),
) : PlaybackSession {

    // Replays the latest event to each new collector and buffers 63 more. Because overflow drops
    // the oldest entry, tryEmit never fails, so the synchronous emits throughout this class cannot
    // lose the newest event, although a slow collector can miss older ones.
    private val events = MutableSharedFlow<PlaybackSessionEvent>(1, 63, BufferOverflow.DROP_OLDEST)
    // Bridges registered PlaybackSessionListener instances to `events`, delivering on the main
    // dispatcher inside sessionScope. release() clears it before cancelling that scope.
    private val listeners = PlaybackSessionListeners(sessionScope, events, Dispatchers.Main.immediate)
    // Holds a surface view passed in while no player is attached. attachPlayer applies it and then
    // drops it.
    private var cachedSurfaceView: SurfaceView? = null
    // Same role as cachedSurfaceView, but for a SurfaceHolder target.
    private var cachedSurfaceHolder: SurfaceHolder? = null

    // Non-null only between attachPlayer and detachPlayer. Many providers below read it lazily
    // through Provider lambdas, so they always see the current instance or null.
    private var player: ExoPlayer? = null
    // The source last built by createMediaSource. prepareExoPlayer uses it as a fallback, and
    // attachPlayer checks whether it is an SgaiAdsMediaSource.
    private var dmpMediaSource: MediaSource? = null
    // Backing value for loopVideo. It is only consulted once loopVideoSet is true.
    private var _loopVideo: Boolean = false
    // Records that loopVideo was assigned explicitly, so that the explicit value overrides
    // mediaParameters.loopVideo.
    private var loopVideoSet: Boolean = false

    // Result of resolving the current media parameters. attemptRetryWithDifferentSource replaces
    // it with a copy pointing at the next source URL.
    private var mediaItemPayload: MediaItemPayload? = null
    private var convivaBindings: ConvivaBindings? = null

    // Reads the player through a Provider, so audio changes act on whichever player is attached at
    // the time of the call.
    private val audioControlImpl = ExoAudioControl(
        playbackSessionId = playbackSessionId,
        playerProvider = Provider { player },
    )

    // Last preferences given to setMediaPreferences, or those from the initial mediaParameters.
    // attachPlayer reapplies them to each newly attached player.
    private var mediaPreferencesInfo: MediaPreferencesInfo = MediaPreferencesInfo()

    // Changed only in updateState. prepare(), start(), release() and waitUntilPrepared branch on
    // it.
    private var sessionState: PlaybackSessionState = PlaybackSessionState.Created
    private val sdkMarkerManager = SdkMarkerManager()
    private var sgaiPlayerHelper: SgaiPlayerHelper? = null

    // Created lazily by maybeInitializeComponents. It stays null when the media parameters carry
    // no pqoeParameters.
    var pqoeSessionManager: PqoeSessionManager? = null
    private var programBoundaryRightsChecker: ProgramBoundaryRightsChecker? = null
    // Subscribes to channel and airing updates in prepareInternal. release() releases it.
    private val eventEdgeClient: EventEdgeClient = EventEdgeClient(sessionScope, eventEdgeApi)
    private val livePointProvider: LivePointProvider = LivePointProvider(sessionScope, events)
    private val timelineInfoProvider = TimelineInfoProvider(
        playerProvider = Provider { player },
        livePointProvider = livePointProvider,
        mediaPayloadProvider = Provider { mediaItemPayload },
        scope = sessionScope,
        events = events,
    )

    // Helpers that follow the session through `events`. Each one is cleared at the end of
    // release().
    private val delegates = listOf<PlaybackSessionDelegate>(
        TimelineProgressEventDelegate(timelineInfoProvider, sessionScope, events),
        ThumbnailDelegate(
            events = events,
            sessionScope = sessionScope,
            cacheDirProvider = cacheDirProvider,
            mediaApi = mediaApi,
            parametersProvider = Provider { mediaParameters },
            mediaItemPayload = Provider { mediaItemPayload },
            bifBitmapManager = bifBitmapManager,
            edgeSdk = edgeSdk,
        ),
    )

    // The volume is read lazily through audioControl, which performs the main-thread check each
    // time it is called.
    private val omController = OpenMeasurementController(
        coroutineScope = sessionScope,
        context = context.applicationContext as Application,
        enabled = creationParameters.openMeasurementEnabled,
        events = events,
        volumeProvider = { audioControl.volume },
    )

    private val mediaItemFactory = UniversalMediaItemFactory(
        mediaApi = mediaApi,
        offlineMediaApi = offlineMediaApi,
        sessionApi = sessionApi,
        edgeSdk = edgeSdk,
        edgeService = edgeService,
        pqoeEventFlow = pqoeEventFlow,
        dataSourceFactory = dataSourceFactory,
        sessionScope = sessionScope,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
        capabilityProvider = capabilityProvider,
        getPlayheadPosition = {
            when (player?.isPlaying) {
                // Both false and null (no player attached) take the stored payload position. The
                // value is -1 when no payload exists either.
                false,
                null,
                -> mediaItemPayload?.positionMs ?: -1L

                else -> {
                    // Only reached while playing. It still falls back to the payload and then to
                    // -1 if the player was detached between the two reads.
                    player?.contentPosition
                        ?: mediaItemPayload?.positionMs
                        ?: -1L
                }
            }
        },
    )

    // Listener state shared by PlayerEventListener and MediaSourceListener. It is cleared when
    // preparation restarts and again on release.
    private val eventListenerState = PlayerEventListenerState()
    private val sessionIndex = creationParameters.sessionIndex

    private val debugStringProvider = DebugStringProvider(
        playerVersion = playerVersion,
        exoPlaybackService = exoPlaybackService,
        playbackSessionId = playbackSessionId,
        sessionIndex = sessionIndex,
        sessionStateProvider = { sessionState },
        events = events,
        playerProvider = { player },
        sgaiAdsManager = sgaiAdsManager,
        isLiveProvider = { isLive() },
        livePointProvider = livePointProvider,
        mediaItemPayloadProvider = { mediaItemPayload },
        dmpErrorInfoProvider = { errorInfo },
    )

    // The cast only widens the flow's static element type. ExoTracksDataProvider receives the same
    // `events` instance.
    private val tracksDataProvider: ExoTracksDataProvider = ExoTracksDataProvider(@Suppress("UNCHECKED_CAST") (events as MutableSharedFlow<Any>))

    private val liveEventAiringUpdateChecker: LiveEventAiringUpdateChecker = LiveEventAiringUpdateChecker(
        coroutineScope = sessionScope,
        eventEdgeClient = eventEdgeClient,
        playbackSession = this,
        events = events,
    )

    private val programInfoProvider: ProgramInfoProvider = ProgramInfoProvider(
        timelineInfoProvider = timelineInfoProvider,
        programBoundaryRightsCheckerProvider = Provider { programBoundaryRightsChecker },
        liveEventAiringUpdateChecker = liveEventAiringUpdateChecker,
        mediaItemPayloadProvider = Provider { mediaItemPayload },
    )

    // The state and preference lambdas wrap the current value in a new MutableStateFlow on every
    // call. A consumer therefore gets a snapshot at that moment, not a flow that later tracks
    // changes.
    private val dataSourceProvider = ExoPlaybackSessionDataSourceProvider(
        thumbnailInfoProvider = thumbnailInfoProvider,
        sessionState = { MutableStateFlow(sessionState) },
        timelineInfoProvider = timelineInfoProvider,
        mediaPreferencesInfo = { MutableStateFlow(mediaPreferencesInfo) },
        playerProvider = Provider { player },
        mediaItemPayloadProvider = Provider { mediaItemPayload },
        programInfoProvider = programInfoProvider,
        sgaiPlayerHelperProvider = Provider { sgaiPlayerHelper },
    )

    // Its data source is taken once here from dataSourceProvider. Its player is set and cleared by
    // attachPlayer and detachPlayer.
    private val metadataProvider = ExoMetadataProvider(
        playbackSessionId = playbackSessionId,
        dataSource = dataSourceProvider.get(),
        exoTracksDataProvider = tracksDataProvider,
        bandwidthMeter = preloadHandler.bandwidthMeter,
        downloadMetricsProvider = { eventListenerState.downloadMetrics },
        adSessionInfoProvider = fun Int?.(): AdSessionInfo? =
            sgaiPlayerHelper?.interstitialController?.getAdSessionInfo(this),
        insertionTypeProvider = { groupIndex, adIndex -> sgaiAdsManager.assetIndexMap.getType(groupIndex, adIndex) },
    )

    private val programBoundarySeekChecker = ProgramBoundarySeekChecker(this)

    private val seekResultProvider = SeekResultProvider(
        timelineInfoProvider = timelineInfoProvider,
        programBoundarySeekChecker = programBoundarySeekChecker,
        sgaiPlayerHelperProvider = Provider { sgaiPlayerHelper },
        isLiveProvider = Provider { isLive() },
        playerProvider = Provider { player },
        events = events,
        pqoeEventFlow = pqoeEventFlow,
        sdkMarkerManager = sdkMarkerManager,
        convivaBindingsProvider = Provider { convivaBindings },
    )

    // Starts from the creation parameters. setSessionActiveForAnalytics flips it and starts or
    // ends the `convivaBindings` session to match.
    private var isActiveForAnalytics: Boolean = creationParameters.startAnalyticsAtSessionCreation
    // Set in prepareInternal and passed to the PQoE session manager when it is created.
    private var isSessionPreloading: Boolean = false
    // Index into payload.stream.sources of the source currently in use.
    // attemptRetryWithDifferentSource only ever increases it.
    private var currentSourceInfoIndex: Int = 0
    private var mediaSourceListener: MediaSourceListener? = null
    private var playerEventListener: PlayerEventListener? = null
    // Hash of the last surface target handed to the player. The apply methods use it to skip a
    // repeated target.
    private var viewHashCode: Int? = null
    // The error attached to the most recent state change. updateState overwrites it on every
    // change, so it becomes null after any change that carries no error.
    private var errorInfo: ErrorInfo? = null

    // Receives service-wide events. HDMI changes are forwarded to the analytics bindings and to
    // `events`.
    private val serviceEventListener = object : PlaybackServiceListener {
        override fun onEvent(event: PlaybackServiceEvent) {
            if (event is PlaybackServiceEvent.HdmiConnectionEvent) {
                logcat { "[$playbackSessionId] HDMI connection event: isPlugged=${event.isPlugged}" }
                convivaBindings?.onHdmiConnectionEvent(event.isPlugged)
                events.tryEmit(PlaybackSessionEvent.HdmiConnectionEvent(event.isPlugged))
            } else if (event is PlaybackServiceEvent.AudioBecomingNoisyEvent) {
                // Pauses on a noisy-audio event only when the parameters ask for it and the
                // session is not muted.
                if (mediaParameters?.playbackParameters?.pauseWhenAudioBecomingNoisy == true &&
                    !audioControl.muted
                ) {
                    logcat { "[$playbackSessionId] Audio becoming noisy, pausing playback session" }
                    pause(PlaybackPausedCause.player)
                }
            }
        }
    }

    // Runs in this order: apply preferences and components from any initial parameters, subscribe
    // to service events, create the bindings, then start the analytics session if it is active
    // from creation.
    init {
        mediaParameters?.mediaPreferences?.let { mediaPreferencesInfo = it }
        mediaParameters?.let { maybeInitializeComponents(it) }
        exoPlaybackService.subscribe(serviceEventListener)
        convivaBindings = convivaSessionData?.let { createConvivaBindings(it) }
        if (isActiveForAnalytics) {
            startConvivaSession()
        }
    }

    // A null view counts as hash 0. Because viewHashCode starts as null, the first call passes a
    // null view to the player once, and later null calls are skipped.
    private fun applySurfaceView(surfaceView: SurfaceView?) {
        if (viewHashCode != (surfaceView?.hashCode() ?: 0)) {
            player?.setVideoSurfaceView(surfaceView)
            viewHashCode = surfaceView?.hashCode() ?: 0
        }
    }

    // Compares the hash of the holder's Surface rather than of the holder. A null holder, or one
    // without a surface, maps to null.
    private fun applySurfaceHolder(surfaceHolder: SurfaceHolder?) {
        if (viewHashCode != surfaceHolder?.surface?.hashCode()) {
            player?.setVideoSurfaceHolder(surfaceHolder)
            viewHashCode = surfaceHolder?.surface?.hashCode()
        }
    }

    // Only the first player is accepted; a later one is ignored until detachPlayer clears the
    // field. The method then sets up the SGAI helper, registers analytics, and flushes preferences
    // and queued surfaces.
    private fun attachPlayer(player: ExoPlayer) {
        logcat(LogPriority.INFO) { "[$playbackSessionId] attachPlayer: $player" }
        if (this.player != null) {
            logcat(LogPriority.WARN) {
                "[$playbackSessionId] Player already acquired, ignoring new player acquisition."
            }
            return
        }

        this.player = player
        metadataProvider.player = player

        // The SGAI helper is only built for an ad-stitched source, and only when the payload can
        // supply its media payload and starting position.
        if (dmpMediaSource is SgaiAdsMediaSource) {
            val mediaItemPayload = mediaItemPayload
            val mediaPayload = mediaItemPayload?.payload()

            if (mediaItemPayload != null && mediaPayload != null) {
                sgaiPlayerHelper = SgaiPlayerHelper(
                    sgaiAdsManager = sgaiAdsManager,
                    sessionScope = sessionScope,
                    events = events,
                    qoeEventFlow = pqoeEventFlow,
                    sgaiEventFlow = sgaiEventFlow,
                    playbackSessionId = playbackSessionId,
                    context = context,
                    player = player,
                    sessionApi = sessionApi,
                    mediaPayload = mediaPayload,
                    initialPositionMs = mediaItemPayload.positionMs,
                )
            } else {
                logcat(LogPriority.WARN) {
                    "[$playbackSessionId] DmpMediaSource is SgaiAdsMediaSource, but mediaPayload was null"
                }
            }
        }

        // The state callback converts the player error to ErrorInfo and routes it through
        // updateState, which is where source retries and error reporting happen.
        playerEventListener = PlayerEventListener(
            player,
            events,
            tracksDataProvider,
            pqoeEventFlow,
            { state, error ->
                updateState(state, error?.getInfo())
            },
            { dataSource.timeline },
            eventListenerState,
        ).also(player::addAnalyticsListener)

        // Reapplies stored preferences so that a newly borrowed player does not keep settings from
        // its previous use.
        setMediaPreferences(mediaPreferencesInfo)
        // Surfaces given before the player existed are applied now and then forgotten.
        cachedSurfaceView?.let {
            applySurfaceView(it)
            cachedSurfaceView = null
        }
        cachedSurfaceHolder?.let {
            applySurfaceHolder(it)
            cachedSurfaceHolder = null
        }
    }

    // Returns true when a media load error was handled by switching to the next source.
    // updateState then skips the error transition entirely. All other states and errors, or a
    // missing payload or player, return false.
    private fun attemptRetryWithDifferentSource(
        state: PlaybackSessionState,
        previousState: PlaybackSessionState,
        errorInfo: ErrorInfo?,
    ): Boolean {
        val mediaItemPayload = mediaItemPayload
        val mediaItem = mediaItemPayload?.sdkMediaItem
        val payload = mediaItem?.payload()
        val player = this.player

        if (
            state != PlaybackSessionState.Error ||
            errorInfo?.cause != "MEDIA_LOAD_ERR" ||
            payload == null ||
            player == null
        ) {
            return false
        }

        // With three sources and index 0, the retries move to index 1 and then 2. At index 2 the
        // check 2 < 2 fails and the error is let through.
        if (currentSourceInfoIndex < payload.stream.sources.size - 1) {
            logcat(LogPriority.ERROR) {
                "[$playbackSessionId] Media load error occurred, attempting to switch to next source"
            }
            // The index is advanced before the URL is checked. If the next source has no usable
            // URL, the method returns false and the index stays on the skipped source.
            val nextSourceInfo = payload.getSourceInfo(++currentSourceInfoIndex)
            val nextUrlInfo = nextSourceInfo?.selectUrlInfo()

            if (nextUrlInfo != null) {
                // This relies on enum declaration order. States declared before Playing count as
                // failures during startup.
                val forcePlaybackState = previousState.ordinal < PlaybackSessionState.Playing.ordinal
                // Keeps every other MediaItem setting and replaces only the URI with the new
                // source's URL.
                val newMediaItem = mediaItemPayload.mediaItem.buildUpon()
                    .setUri(nextUrlInfo.url)
                    .build()
                // During startup the original start position is kept. Later failures resume from
                // the player's current content position.
                this.mediaItemPayload = mediaItemPayload.copy(
                    mediaItem = newMediaItem,
                    positionMs = if (forcePlaybackState) {
                        mediaItemPayload.positionMs
                    } else {
                        player.contentPosition
                    },
                )

                // A startup failure is reported as a reattempt event with the new URL. A failure
                // after playback began is reported as a non-fatal error instead.
                if (forcePlaybackState) {
                    sessionScope.launch {
                        pqoeEventFlow.emit(
                            PqoeEventData.OnReattemptEvent(
                                urlInfo = nextUrlInfo,
                                error = errorInfo.toQoePlaybackError(),
                                errorDetail = errorInfo.getPQoeFormattedError(),
                            )
                        )
                    }
                } else {
                    reportNonFatalError(errorInfo)
                }

                // Reloads the player with the updated payload while the session state stays as it
                // was.
                prepareExoPlayer()
                return true
            }
        } else {
            logcat(LogPriority.ERROR) { "[$playbackSessionId] Media load error occurred, no more sources to try" }
        }

        return false
    }

    private fun createConvivaBindings(convivaSessionData: ConvivaSessionData): ConvivaBindings {
        return ConvivaBindings(
            context = context,
            events = events,
            scope = sessionScope,
            playbackSessionId = playbackSessionId,
            convivaSessionData = convivaSessionData,
            dmpPlaybackSession = this,
            pcsResponse = edgeService.pcsResponse,
        )
    }

    // Builds the source from the preload handler's factory, using the payload's DRM provider when
    // present. It attaches a MediaSourceListener and records the source as dmpMediaSource.
    private fun createMediaSource(
        mediaItemPayload: MediaItemPayload,
        positionType: PositionType,
    ): MediaSource {
        val mediaSourceFactory = preloadHandler.getMediaSourceFactory()
        val drmSessionManagerProvider = mediaItemPayload.drmSessionManagerProvider

        if (drmSessionManagerProvider != null) {
            mediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider)
        }

        return mediaSourceFactory.createMediaSource(mediaItemPayload.mediaItem).also { mediaSource ->
            this.mediaSourceListener = MediaSourceListener(
                events = events,
                pqoeEventFlow = pqoeEventFlow,
                sessionPositionType = positionType,
                state = eventListenerState,
                timelineProvider = {
                    player?.currentTimeline
                },
            ).also {
                // The handler belongs to the current looper, or the main looper if the thread has
                // none, so listener callbacks arrive on that thread.
                mediaSource.addEventListener(
                    Util.createHandlerForCurrentOrMainLooper(),
                    it,
                )
            }

            dmpMediaSource = mediaSource
        }
    }

    // Returns null both when no media parameters are set yet and when they carry no
    // pqoeParameters, so maybeInitializeComponents retries on its next call.
    private fun createPqoeSessionManager(isPreloading: Boolean): PqoeSessionManager? {
        val mediaParameters = mediaParameters ?: return null
        val pqoeParameters = mediaParameters.pqoeParameters

        return if (pqoeParameters != null) {
            PqoeSessionManager(
                eventSdk = eventsSdk,
                pqoeEventFlow = pqoeEventFlow,
                networkAnalyticsEventProvider = networkAnalyticsEventProvider,
                metadataProvider = metadataProvider,
                platformMetricsProvider = PlatformMetricsProvider(context),
                parameters = mediaParameters,
                pqoeParameters = pqoeParameters,
                bookmarksApi = bookmarksApi,
                events = events,
                isSessionPreloading = isPreloading,
            )
        } else {
            null
        }
    }

    // A missing media descriptor or locator id becomes an empty playback id, and the optional
    // consent fields stay null.
    private fun createProgramBoundaryRightsChecker(
        mediaParameters: MediaParameters,
    ): ProgramBoundaryRightsChecker {
        val playbackParameters = mediaParameters.playbackParameters
        val mediaDescriptor = playbackParameters.mediaDescriptor

        return ProgramBoundaryRightsChecker(
            coroutineScope = sessionScope,
            mediaApi = mediaApi,
            advertisingIdProvider = advertisingIdProvider,
            errorApi = errorApi,
            playbackParameters = PlaybackRightsParams(
                playbackId = mediaDescriptor?.locator?.id ?: "",
                playbackSessionId = playbackSessionId,
                devicePrivacyOptOut = mediaDescriptor?.devicePrivacyOptOut,
                tcString = mediaDescriptor?.tcString,
                additionalConsent = mediaDescriptor?.additionalConsent,
            ),
            eventEdgeClient = eventEdgeClient,
            playbackSession = this,
            events = events,
        )
    }

    // Returns early when no player is attached. Both listeners are removed before stop(), so the
    // stop and surface clearing that follow are not reported through them.
    private fun detachPlayer() {
        logcat(LogPriority.INFO) { "[$playbackSessionId] detachPlayer: ${player?.toString()}" }
        if (player == null) {
            return
        }

        metadataProvider.player = null
        player?.let { exoPlayer ->
            playerEventListener?.let(exoPlayer::removeAnalyticsListener)
            mediaSourceListener?.let { dmpMediaSource?.removeEventListener(it) }
            exoPlayer.stop()
            exoPlayer.clearVideoSurface()
            // The player goes back to the shared cache for reuse, which is why its surface is
            // cleared first.
            playerCache.returnPlayer(exoPlayer)
        }
        player = null
    }

    // True only when the whole chain of payload, media item, stream and streaming type is present
    // and the type is LIVE. Any missing link means not live.
    private fun isLive(): Boolean {
        val mediaItem = mediaItemPayload?.sdkMediaItem
        val mediaPayload = mediaItem?.payload()
        val stream = mediaPayload?.stream
        val streamingType = stream?.streamingType
        return streamingType == StreamingType.LIVE
    }

    private fun isPlayingAd(): Boolean {
        return player?.isPlayingAd ?: false
    }

    // Each component is created at most once. Because isSessionPreloading is read at creation
    // time, a call from init creates the PQoE manager with preloading false.
    private fun maybeInitializeComponents(mediaParameters: MediaParameters) {
        if (pqoeSessionManager == null) {
            pqoeSessionManager = createPqoeSessionManager(isSessionPreloading)
        }

        if (programBoundaryRightsChecker == null) {
            programBoundaryRightsChecker = createProgramBoundaryRightsChecker(mediaParameters)
        }
    }

    @Throws(MediaItemUnavailableException::class)
    private suspend fun mediaItem(mediaParameters: MediaParameters): MediaItemPayload {
        return mediaItemFactory.mediaItem(mediaParameters, playbackSessionId)
    }

    // Maps a failure to ErrorInfo and moves the session to Error. `externalToDMP` only changes the
    // error type of the generic fallback case.
    private fun onException(error: Throwable, externalToDMP: Boolean = false) {
        // Coroutines cancelled by release() carry PlaybackSessionReleasedCancellation as their
        // cause. These are logged and ignored, so a released session does not switch to Error.
        val isCancellation = error.cause is PlaybackSessionReleasedCancellation
        if (isCancellation) {
            logcat(LogPriority.INFO) { "[$playbackSessionId] ${error.cause?.message}" }
            return
        }

        logcat(LogPriority.ERROR) {
            "[$playbackSessionId] Playback session encountered an exception ${error.asLog()}"
        }

        val errorInfo: ErrorInfo = when {
            // An unavailable media item caused by an edge error reports the edge error's own
            // details instead of the wrapper's.
            error is MediaItemUnavailableException && error.cause is EdgeError -> {
                (error.cause as EdgeError).getInfo()
            }

            error is PlaybackException -> {
                error.getInfo()
            }

            else -> {
                PlayerException(
                    ErrorType.GEN_PLAYBACK_ERR.takeIf { !externalToDMP } ?: ErrorType.EXTERNAL_EXP,
                    CauseCode(Cause.UNKNOWN),
                    error.toString(),
                    error,
                ).info
            }
        }

        updateState(PlaybackSessionState.Error, errorInfo)
    }

    // Does nothing without an attached player and a payload. Otherwise it sets the media at the
    // payload position and prepares the player.
    private fun prepareExoPlayer() {
        val localPlayer = player ?: return

        val mediaItemPayload = mediaItemPayload ?: return

        val payload = mediaItemPayload.payload()
        val positionMs = mediaItemPayload.positionMs

        // An offline item plays its own media source; otherwise fall back through the preloaded and cached sources.
        val mediaSource = if (mediaItemPayload.mediaSource != null && mediaItemPayload.isOffline()) {
            mediaItemPayload.mediaSource
        } else {
            // Non-offline items try, in order: a source preloaded for this item, the payload's own
            // source, the one built in createMediaSource, and finally a fresh one built with the
            // payload's DRM provider.
            preloadHandler.getMediaSourceForMediaItem(mediaItemPayload.mediaItem)
                ?: mediaItemPayload.mediaSource
                ?: dmpMediaSource
                ?: mediaItemPayload.drmSessionManagerProvider?.let { drmSessionManagerProvider ->
                    preloadHandler.getMediaSourceFactory().apply {
                        setDrmSessionManagerProvider(drmSessionManagerProvider)
                    }.createMediaSource(mediaItemPayload.mediaItem)
                        .also {
                            logcat {
                                "[$playbackSessionId] Created media source with DRM session manager provider"
                            }
                        }
                }
        }

        if (mediaSource != null) {
            // Only when no source could be found is the bare MediaItem handed to the player,
            // letting it build its own source.
            localPlayer.setMediaSource(mediaSource, positionMs)
        } else {
            localPlayer.setMediaItem(mediaItemPayload.mediaItem, positionMs)
        }

        // Resets the playlist flag and the CDN tracking for the current source index, so that
        // after a source switch the tracking matches the new URL.
        playerEventListener?.resetMainPlaylistLoaded()
        val controlNode =
            payload?.getSourceInfo(currentSourceInfoIndex)?.selectUrlInfo()
        playerEventListener?.setCdnTracking(controlNode?.tracking)
        logcat(LogPriority.INFO) { "[$playbackSessionId] preparing exoplayer" }
        localPlayer.prepare()
    }

    @Throws(MediaItemUnavailableException::class)
    private suspend fun prepareInternal(mediaParameters: MediaParameters) {
        logcat {
            "[$playbackSessionId] PlaybackSession.prepareInternal() called, hasTveAuth: ${mediaParameters.authorizationData.isTve}"
        }

        eventListenerState.clear()

        updateState(PlaybackSessionState.Preparing, null)
        mediaParameters.convivaMediaParameters?.let {
            convivaSessionData?.addConvivaMediaParameters(it)
        }
        // The payload is stored before the media source is built, so providers reading
        // mediaItemPayload already see the new item.
        val payload = mediaItem(mediaParameters).also { mediaItemPayload = it }
        val mediaSource = createMediaSource(payload, mediaParameters.positionType)

        // True only if the preload handler accepted the source and analytics were not started at
        // creation.
        isSessionPreloading = preloadHandler.addMediaSource(mediaSource, sessionIndex) &&
            !creationParameters.startAnalyticsAtSessionCreation

        // Called after the preloading flag is computed so that a newly created PQoE manager
        // receives it.
        maybeInitializeComponents(mediaParameters)

        val mediaItem = payload.sdkMediaItem
        val mediaPayload = mediaItem?.payload()
        val channelId = mediaPayload?.channelId()
        val contentType = mediaPayload?.contentType()

        // Linear content subscribes to channel updates and event content to airing updates.
        // Content of any other type, or content without the needed id, subscribes to neither.
        if (channelId != null && contentType == PlaybackSession.StreamingContentType.Linear) {
            logcat {
                "$playbackSessionId subscribing to channel update events from EventsSdk: $channelId"
            }
            eventEdgeClient.subscribeToChannelUpdate(channelId)
        }

        val alid = mediaPayload?.alid()
        if (alid != null && contentType == PlaybackSession.StreamingContentType.Event) {
            logcat {
                "$playbackSessionId subscribing to airing update events from EventsSdk: $alid"
            }
            eventEdgeClient.subscribeToAiringUpdate(alid)
        }

        programBoundaryRightsChecker?.setTveAuth(mediaParameters.authorizationData.isTve)

        payload.mediaItem.localConfiguration?.uri?.let { uri ->
            convivaBindings?.onNewMedia(uri.toString())
        }

        payload.sdkMediaItem?.let {
            events.tryEmit(
                PlaybackSessionEvent.MediaItemEvent(
                    mediaItem = it,
                ),
            )

            // Editorial markers are only emitted when the item has them and they convert to a
            // list.
            it.editorial?.toMarkerInfoList()?.let { markerInfoList ->
                events.tryEmit(
                    PlaybackSessionEvent.MarkersChangedEvent(
                        markerInfoList = markerInfoList,
                    ),
                )
            }
        }

        updateConvivaValues(payload.sdkMediaItem, isSessionPreloading)

        updateState(PlaybackSessionState.Prepared, null)
    }

    // Emits only when an error is given and a PQoE manager exists. The context is set to ad while
    // the player is playing an ad.
    private fun reportNonFatalError(errorInfo: ErrorInfo?) {
        if (errorInfo != null) pqoeSessionManager?.let { manager ->
            sessionScope.launch {
                pqoeEventFlow.emit(
                    PqoeEventData.OnNonFatalPlaybackError(
                        applicationContext = if (isPlayingAd()) ApplicationContext.ad else ApplicationContext.player,
                        playbackContext = manager.getCommonPlaybackContext(),
                        error = errorInfo.toQoePlaybackError(),
                        errorDetail = errorInfo.getPQoeFormattedError(),
                    ),
                )
            }
        }
    }

    // Creates the bindings lazily when init did not, or when deactivation dropped them. It returns
    // when there is no session data to build them from.
    private fun startConvivaSession() {
        val bindings = convivaBindings ?: convivaSessionData?.let {
            createConvivaBindings(it).also { bindings -> convivaBindings = bindings }
        } ?: return

        bindings.startConvivaSession()

        sessionScope.launch {
            reportScreenResolution(bindings)
        }
    }

    // Only an explicit "no DRM" answer marks the stream as unencrypted. An unknown answer leaves
    // the field unchanged.
    private fun updateConvivaValues(mediaItem: MediaItem?, preloaded: Boolean) {
        val hasDrm = mediaItem?.payload()?.hasDrm()
        if (hasDrm == false) {
            convivaSessionData?.drmProtectionType = "Unencrypted"
        }

        val trackingData = mediaItem?.getTrackingData(MediaAnalyticsKey.conviva)
        if (trackingData.isNullOrEmpty()) {
            convivaBindings?.updateValues(
                mapOf("preloaded" to preloaded.toString()),
            )
        } else {
            // Map `+` lets the right side win, so this session's "preloaded" value replaces any
            // key of the same name in the tracking data.
            convivaBindings?.updateDataWithPboValues(
                trackingData + mapOf("preloaded" to preloaded.toString()),
                mediaItem?.insertion?.adSession?.id,
            )
        }
    }

    // check() throws IllegalStateException when called off the main looper, naming the calling
    // thread.
    private fun verifyApplicationThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "ExoPlaybackSession is accessed on the wrong thread: ${Thread.currentThread().name}"
        }
    }

    // Suspends until preparation that is already in progress has finished.
    private suspend fun waitUntilPrepared() {
        // Returns at once in any other state. It resumes on the first state-change event whose new
        // state is Prepared.
        if (sessionState == PlaybackSessionState.Preparing) {
            events.filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>()
                .first { it.newState == PlaybackSessionState.Prepared }
        }
    }

    override fun debugString(): String {
        return debugStringProvider.get()
    }

    override fun events(): Flow<PlaybackSessionEvent> {
        return events
    }

    // Each read performs the main-thread check, including the read inside the volume lambda given
    // to omController.
    override val audioControl: AudioControl
        get() {
            verifyApplicationThread()
            return audioControlImpl
        }

    override val dataSource: PlaybackSessionDataSource
        get() {
            verifyApplicationThread()
            return dataSourceProvider.get()
        }

    override var loopVideo: Boolean
        get() = if (loopVideoSet) _loopVideo else mediaParameters?.loopVideo ?: false
        set(value) {
            // Applies to the current player if one is attached. start() reapplies the stored value
            // to a player attached later.
            player?.setLoopVideo(value)
            _loopVideo = value
            loopVideoSet = true
        }

    override val playerVersion: String
        get() = "DMP 3.0.15 ExoPlayer 1.8.0"

    // Built during construction with this session, the session scope and both event flows.
    override val simidProvider: SimidProvider = DefaultSIMIDProvider(this, sessionScope, sgaiEventFlow, events)

    // Has an effect only when an SGAI playback session exists.
    override fun notifyRollover(rolloverNotification: RolloverNotification) {
        val sgaiPlaybackSession = sgaiPlayerHelper?.sgaiPlaybackSession

        if (sgaiPlaybackSession != null) {
            sgaiPlaybackSession.signalProgramRollover(
                rolloverNotification.endingAvailId,
                rolloverNotification.startingAvailId,
            )
        }
    }

    override fun onClick(type: ClickType, data: String) {
        verifyApplicationThread()
    }

    // Stores the cause before clearing playWhenReady, so the PQoE manager has it when the
    // resulting pause is reported.
    override fun pause(cause: PlaybackPausedCause) {
        verifyApplicationThread()
        pqoeSessionManager?.pauseCause = cause
        player?.playWhenReady = false
    }

    // Allowed only from Created. The work runs in a coroutine, so this returns before preparation
    // ends. Authorization data is first reported as successful and reported again as failed if the
    // edge rejected the item.
    override fun prepare(mediaParameters: MediaParameters) {
        verifyApplicationThread()
        if (sessionState != PlaybackSessionState.Created) {
            logcat(LogPriority.ERROR) {
                "[$playbackSessionId] prepare() called in an invalid state: $sessionState"
            }
            return
        }

        logcat {
            "[$playbackSessionId] PlaybackSession.prepare() called"
        }
        this.mediaParameters = mediaParameters

        sessionScope.launch {
            try {
                convivaBindings?.updateAuthZData(false, mediaParameters.authorizationData)
                prepareInternal(mediaParameters)
            } catch (throwable: MediaItemUnavailableException) {
                if (throwable.cause is EdgeError) {
                    convivaBindings?.updateAuthZData(true, mediaParameters.authorizationData)
                }
                onException(throwable)
            }
        }
    }

    // Idempotent: a second call finds the Released state and does nothing. Listeners go first and
    // the player is returned before the scope is cancelled, so later state and cleanup steps run
    // without live callbacks.
    override fun release(cause: ReleaseCause) {
        verifyApplicationThread()
        if (sessionState != PlaybackSessionState.Released) {
            logcat(LogPriority.INFO) { "[$playbackSessionId] playback session is released due to $cause" }
            exoPlaybackService.unsubscribe(serviceEventListener)
            listeners.clear()
            detachPlayer()
            mediaItemPayload?.mediaItem?.let(preloadHandler::removeMediaItem)
            dmpMediaSource = null
            // The cancellation cause makes onException ignore the coroutines stopped here.
            sessionScope.cancel(PlaybackSessionReleasedCancellation())
            eventEdgeClient.release()
            exoPlaybackService.onSessionReleased(this)
            // Emitted through tryEmit, which does not depend on the now-cancelled scope.
            updateState(PlaybackSessionState.Released, null)
            pqoeSessionManager?.release(cause)
            eventListenerState.clear()
            // Releases started analytics bindings when the session was still active.
            setSessionActiveForAnalytics(false)
            cachedSurfaceView = null
            cachedSurfaceHolder = null
            sgaiPlayerHelper?.release()
            omController.release()
            delegates.forEach {
                it.clear()
            }
        }
    }

    override fun reportFatalError(throwable: Throwable) {
        onException(throwable, externalToDMP = true)
    }

    // Besides restarting playback, this marks the session as the current one in the preload
    // handler and labels the next buffering as resuming.
    override fun resume(cause: PlaybackResumedCause) {
        verifyApplicationThread()
        pqoeSessionManager?.resumeCause = cause
        player?.playWhenReady = true
        preloadHandler.setCurrentPlayingIndex(sessionIndex)
        pqoeSessionManager?.pendingBufferType = BufferType.resuming
    }

    // Only live content is checked against program boundaries. Non-live scrubs are always applied.
    // The pause request and the analytics report happen whether or not the scrub was blocked.
    override fun scrub(position: Long, pause: Boolean): ScrubResultInfo {
        verifyApplicationThread()

        // Reads 0 when no player is attached.
        val currentPosition = player?.contentPosition ?: 0L

        val sgaiPlaybackSession = sgaiPlayerHelper?.sgaiPlaybackSession
        sgaiPlaybackSession?.scrubbing(currentPosition, position)

        val isLive = isLive()
        val scrubInfo = if (isLive && !programBoundarySeekChecker.canSeek(timelineInfo(), position)) {
            logcat {
                "scrub blocked position=$position pause=$pause"
            }
            ScrubResultInfo(SeekResult.Blocked, null)
        } else {
            sdkMarkerManager.onSeek(position)
            ScrubResultInfo(SeekResult.Applied, null)
        }

        if (pause) {
            player?.pause()
        }

        convivaBindings?.onSeekStarted(position, scrubInfo.expectedSeekResult)

        return scrubInfo
    }

    // The seek logic lives in seekResultProvider, which is built from this session's player,
    // timeline and helpers.
    override fun seek(position: Long, cause: SeekCause, resume: Boolean): SeekResult {
        verifyApplicationThread()
        return seekResultProvider.seek(position, cause, resume)
    }

    // The preferences are stored even without a player so that attachPlayer can apply them later.
    override fun setMediaPreferences(preferences: MediaPreferencesInfo) {
        verifyApplicationThread()
        mediaPreferencesInfo = preferences
        player?.setMediaPreferences(preferences)

        // Disabling timed text emits an empty cue group so that captions already shown are
        // cleared.
        if (!preferences.timedText.enabled) {
            events.tryEmit(
                PlaybackSessionEvent.CueEvent(
                    cueGroup = CueGroup(emptyList(), 0L),
                ),
            )
        }

        convivaBindings?.updateBandwidthConstraint(preferences.bandwidthLimit)
        convivaBindings?.reportSubtitlesLanguage(preferences.timedText)
    }

    override fun setRootViewGroup(rootViewGroup: ViewGroup?) {
        verifyApplicationThread()
        omController.setRootViewGroup(rootViewGroup)
    }

    // No-op when the flag is unchanged. Deactivating ends and drops a started session so that a
    // later activation builds new bindings through startConvivaSession.
    override fun setSessionActiveForAnalytics(isActive: Boolean) {
        if (isActiveForAnalytics == isActive) return
        if (!isActive && convivaBindings != null && convivaBindings!!.isSessionStarted) {
            convivaBindings?.onRelease(ReleaseCause.User)
            convivaBindings = null
        } else if (isActive && (convivaBindings == null || !convivaBindings!!.isSessionStarted)) {
            startConvivaSession()
        }

        isActiveForAnalytics = isActive
    }

    // Queues the holder when no player is attached. With a player it is applied at once and the
    // queue is cleared.
    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        verifyApplicationThread()
        cachedSurfaceHolder = surfaceHolder

        player?.let {
            applySurfaceHolder(surfaceHolder)
            cachedSurfaceHolder = null
        }
    }

    // Same queuing rule as setSurfaceHolder, for a SurfaceView.
    override fun setSurfaceView(surfaceView: SurfaceView?) {
        verifyApplicationThread()
        cachedSurfaceView = surfaceView

        player?.let {
            applySurfaceView(surfaceView)
            cachedSurfaceView = null
        }
    }

    // Accepted in Created, Preparing and Prepared. It prepares if needed or waits for an ongoing
    // preparation, borrows a player within the cache's timeout, then loads the media and applies
    // mute, looping and playWhenReady. Any later state only logs.
    override fun start(mediaParameters: MediaParameters, playWhenReady: Boolean) {
        verifyApplicationThread()
        when (sessionState) {
            PlaybackSessionState.Created,
            PlaybackSessionState.Preparing,
            PlaybackSessionState.Prepared,
            -> {
                logcat {
                    "[$playbackSessionId] PlaybackSession.start() called, state:$sessionState"
                }

                this.mediaParameters = mediaParameters

                sessionScope.launch {
                    try {
                        // Created means no preparation has run yet. Preparing means one launched
                        // by prepare() is in progress and is awaited below.
                        if (sessionState == PlaybackSessionState.Created) {
                            prepareInternal(mediaParameters)
                        }

                        waitUntilPrepared()

                        maybeInitializeComponents(mediaParameters)

                        logcat {
                            "[$playbackSessionId] retrieving a player instance"
                        }

                        if (player == null) {
                            // withTimeoutOrNull yields null on timeout, which is turned into
                            // PlayerNotAvailableException and reported as an error state.
                            val player = withTimeoutOrNull(playerCache.configTimeout) {
                                startPlayer()
                            } ?: throw PlayerNotAvailableException()

                            attachPlayer(player)
                        }

                        logcat {
                            "[$playbackSessionId] retrieved a player instance"
                        }

                        // Starting is entered before the media is loaded. Later states come from
                        // the player listener through updateState.
                        updateState(PlaybackSessionState.Starting, null)
                        audioControl.muted = mediaParameters.mute
                        prepareExoPlayer()

                        if (playWhenReady) {
                            // Only a session asked to play immediately becomes the preload
                            // handler's current index.
                            preloadHandler.setCurrentPlayingIndex(sessionIndex)
                        }

                        player?.setLoopVideo(loopVideo)
                        player?.playWhenReady = playWhenReady
                    } catch (throwable: MediaItemUnavailableException) {
                        if (throwable.cause is EdgeError) {
                            convivaBindings?.updateAuthZData(true, mediaParameters.authorizationData)
                        }
                        onException(throwable)
                    } catch (throwable: PlayerNotAvailableException) {
                        onException(throwable)
                    }
                }
            }

            PlaybackSessionState.Starting,
            PlaybackSessionState.Playing,
            PlaybackSessionState.Paused,
            PlaybackSessionState.Seeking,
            PlaybackSessionState.Rebuffering,
            PlaybackSessionState.Complete,
            PlaybackSessionState.Released,
            PlaybackSessionState.Error,
            -> {
                logcat(LogPriority.ERROR) {
                    "Attempting to call start() while in the $sessionState state"
                }
            }
        }
    }

    override fun subscribe(listener: PlaybackSessionListener) {
        verifyApplicationThread()
        listeners.add(listener)
    }

    // Annotated for the main thread but, unlike the overrides, performs no runtime check.
    @MainThread
    internal fun timelineInfo(): TimelineInfo = timelineInfoProvider.get()

    override fun unsubscribe(listener: PlaybackSessionListener) {
        verifyApplicationThread()
        listeners.remove(listener)
    }

    override fun updateAuthorization(authorizationData: AuthorizationData) {
        logcat {
            "$playbackSessionId updating authorization"
        }
        verifyApplicationThread()
        programBoundaryRightsChecker?.updateAuthorization(authorizationData)
    }

    // Identical states are ignored. An Error from a media load failure may instead be absorbed by
    // a source retry, in which case no transition happens at all.
    internal fun updateState(sessionState: PlaybackSessionState, errorInfo: ErrorInfo? = null) {
        val currentState = this.sessionState
        if (sessionState == currentState || attemptRetryWithDifferentSource(sessionState, currentState, errorInfo)) {
            return
        }

        logcat(LogPriority.INFO) {
            "[$playbackSessionId] Playback session state changed: ${this.sessionState} -> $sessionState"
        }

        this.sessionState = sessionState

        // Non-fatal errors are forwarded to PQoE even though they still change the session state.
        errorInfo?.let {
            if (!it.fatal) {
                reportNonFatalError(it)
            }
        }

        // A fatal error before the analytics session has started is stored on the bindings so it
        // can be reported when the session is created.
        if (
            sessionState == PlaybackSessionState.Error &&
            errorInfo != null &&
            errorInfo.fatal &&
            (convivaBindings == null || !convivaBindings!!.isSessionStarted)
        ) {
            convivaBindings?.errorPreSessionCreation = errorInfo
        }

        events.tryEmit(
            PlaybackSessionEvent.PlaybackSessionStateChangedEvent(
                newState = sessionState,
                error = errorInfo,
            ),
        )

        // Stored after the event is emitted, and replaced by null on any transition without an
        // error.
        this.errorInfo = errorInfo
    }

    // Analytics bindings and the PQoE manager each receive their part of the update only if they
    // exist.
    override fun updateTelemetryParameters(parameters: PlaybackSession.TelemetryParameters) {
        verifyApplicationThread()
        convivaBindings?.updateTelemetryParameters(parameters.convivaUpdateParameters.toMap())
        parameters.pqoeUpdateParameters?.let {
            pqoeSessionManager?.updateParameters(it)
        }
    }
}
