/*
 * Wraps one native playback session handle behind the PlaybackSession interface and coordinates
 * everything attached to it. prepare runs a transformer on sessionScope to get a Transformation,
 * and start then launches native playback at that transformation's position. Events from the
 * native session and from MediaXPlaybackService are converted into PlaybackSessionEvent values on
 * the shared events flow, which feeds listeners, the helper services and convivaBindings. DRM
 * challenges are answered by fetching a license on the IO dispatcher; a failure is either retried
 * once by recreating the native session and transforming again, or reported as an error state.
 * release tears everything down under serviceLock, waits for the native player to finish its
 * cleanup, and only then marks the session Released, after which session and dataSource hand out
 * released or stub objects.
 */
package com.evtetec.dmp.session

import android.app.Application
import android.os.ConditionVariable
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.ViewGroup
import androidx.annotation.OptIn
import androidx.core.text.HtmlCompat
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.UnstableApi
import com.evtetec.dmp.AudioControl
import com.evtetec.dmp.AuthorizationData
import com.evtetec.dmp.AuthorizationType
import com.evtetec.dmp.ClickType
import com.evtetec.dmp.MediaPreferencesInfo
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionDataSource
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionListener
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.PositionType
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.ResolutionConstraint
import com.evtetec.dmp.RolloverNotification
import com.evtetec.dmp.ScrubResultInfo
import com.evtetec.dmp.SeekCause
import com.evtetec.dmp.SeekResult
import com.evtetec.dmp.internal.StubPlaybackSessionDataSource
import com.evtetec.dmp.internal.conviva.ConvivaBindings
import com.evtetec.dmp.internal.conviva.ConvivaSessionData
import com.evtetec.dmp.internal.conviva.toMap
import com.evtetec.dmp.internal.eventedge.EventEdgeClient
import com.evtetec.dmp.internal.heartbeat.HeartbeatService
import com.evtetec.dmp.internal.om.OpenMeasurementController
import com.evtetec.dmp.internal.pcs.PcsResponse
import com.evtetec.dmp.internal.programboundary.LiveEventAiringUpdateChecker
import com.evtetec.dmp.internal.programboundary.PlaybackRightsParams
import com.evtetec.dmp.internal.programboundary.ProgramBoundaryRightsChecker
import com.evtetec.dmp.internal.programboundary.ProgramBoundarySeekChecker
import com.evtetec.dmp.internal.sdk.contentType
import com.evtetec.dmp.internal.sdk.alid
import com.evtetec.dmp.internal.sdk.channelId
import com.evtetec.dmp.internal.sdk.hasDrm
import com.evtetec.dmp.internal.sdk.playbackInfoBlock
import com.evtetec.dmp.internal.sdk.programInfo
import com.evtetec.dmp.internal.simid.StubSIMIDProvider
import com.evtetec.dmp.internal.thumbnails.ThumbnailService
import com.evtetec.dmp.internal.util.Cause
import com.evtetec.dmp.internal.util.CauseCode
import com.evtetec.dmp.internal.util.ErrorType
import com.evtetec.dmp.internal.util.PlayerException
import com.evtetec.dmp.internal.util.getInfo
import com.evtetec.dmp.internal.util.info
import com.evtetec.dmp.internal.utils.PlaybackSessionListeners
import com.evtetec.dmp.internal.utils.runCancellableCatching
import com.evtetec.dmp.service.EdgeFetchLicense
import com.evtetec.dmp.service.FetchDrmLicenseException
import com.evtetec.dmp.service.FetchLicense
import com.evtetec.dmp.service.MediaXPlaybackService
import com.evtetec.dmp.service.NativePlaybackService
import com.evtetec.dmp.service.StubFetchLicense
import com.evtetec.dmp.service.TestFetchLicense
import com.evtetec.dmp.service.info
import com.evtetec.dmp.transformer.EdgeTransformer
import com.evtetec.dmp.transformer.ShieldTransformer
import com.evtetec.dmp.transformer.StandaloneTransformer
import com.evtetec.dmp.transformer.Transformation
import com.evtetec.dmp.transformer.TransformationParams
import com.evtetec.dmp.transformer.Transformer
import com.evtetec.dmp.trickplay.ThumbnailDownloadManager
import com.evtetec.dmp.trickplay.bif.BifBitmapManager
import com.evtetec.dmp.trickplay.bif.BifFactory
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.edge.response.error.EdgeError
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.internal.media.MediaPayload
import com.jalnovo.sdk.internal.media.StreamingType
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaQuality
import com.jalnovo.sdk.media.PixelDimensions
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import com.jalnovo.sdk.service.ServiceException
import simid.message.SimidProvider
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.system.measureTimeMillis
import kotlin.time.Duration.Companion.milliseconds

/**
 * Owns the native handle, which is replaced when DRM recovery recreates the native session, plus
 * every helper bound to sessionScope; serviceLock is shared with the service so that release and
 * native-session recreation do not overlap.
 */
internal class MediaXPlaybackSession(
    application: Application,
    private val mediaXPlaybackService: MediaXPlaybackService,
    internal val nativePlaybackService: NativePlaybackService,
    internal var nativeHandle: Long,
    activitySessionId: String,
    override val playbackSessionId: String,
    private val edgeSdk: EdgeSdk,
    private val errorApi: ErrorApi,
    mediaApi: MediaApi,
    advertisingIdProvider: AdvertisingIdProvider,
    eventsSdk: EventsSdk,
    private val creationParameters: PlaybackSession.CreationParameters,
    private val mediaParameters: PlaybackSession.MediaParameters,
    internal val convivaSessionData: ConvivaSessionData? = null,
    pcsResponse: PcsResponse,
    private val edgeTransformer: EdgeTransformer,
    private val shieldTransformer: ShieldTransformer,
    private val serviceLock: ReentrantLock,
    private val standaloneTransformer: StandaloneTransformer = StandaloneTransformer(),
    internal val sessionScope: CoroutineScope = CoroutineScope(
        SupervisorJob() + Dispatchers.Default,
    ),
    private val nativePlaybackSession: NativePlaybackSession = NativePlaybackSession(),
    private val pqmConfiguration: PlaybackServiceEvent.PqmConfigurationEvent? = null,
) : PlaybackSession {

    /**
     * Recorded by prepare and start, and read by recoverFromDrmError to repeat the transformation
     * after a DRM failure; updateAuthorization does not replace it.
     */
    private var authorizationData: AuthorizationData? = null
    /**
     * Also recorded by prepare and start; DRM recovery reuses it only while the session is still
     * Created or Preparing.
     */
    private var positionType: PositionType? = null

    /**
     * Counts DRM recoveries for this instance and is never reset here; once it reaches
     * DRM_RETRY_LIMIT, the next license failure becomes a session error instead of a retry.
     */
    internal var drmRetryCount = 0
    /**
     * Set only after provideLicense returns without throwing, so it stays false if either the
     * fetch or the hand-off to the native service fails.
     */
    internal var passedDrmChallenge = false

    /**
     * Copied from the latest transformation and read lazily by the data source through a lambda.
     */
    private var authorizationType: AuthorizationType? = null
    /**
     * Null until transformWithAuthorizationData finishes; start, seek, scrub, the heartbeat and
     * the data source all read it at call time, so they see the latest result.
     */
    internal var transformation: Transformation? = null

    /**
     * One replayed event plus 63 extra slots gives room for 64 events, and DROP_OLDEST makes
     * tryEmit always succeed without suspending; when the buffer is full the oldest events are
     * lost rather than blocking the emitting thread. A late collector receives the most recent
     * event first.
     */
    internal val events = MutableSharedFlow<PlaybackSessionEvent>(
        replay = 1,
        extraBufferCapacity = 63,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    /**
     * Within this file it starts as Created, is set to Created or Error by onException and DRM
     * recovery, and becomes Released as the last step of release; the session and dataSource
     * getters branch on it.
     */
    internal var state = PlaybackSessionState.Created

    internal val audioController: AudioControl = MediaXAudioControl(events)
    /**
     * The volume is passed as a lambda, so measurement always reads the current volume instead of
     * a snapshot taken at construction.
     */
    private val omController =
        OpenMeasurementController(
            sessionScope,
            application,
            creationParameters.openMeasurementEnabled,
            volume = { audioController.volume },
            events = events,
        )
    internal val thumbnailService: ThumbnailService = ThumbnailService(
        endpoint = edgeSdk,
        cacheDir = { application.cacheDir },
    )
    private val bifBitmapManager: BifBitmapManager = BifBitmapManager()
    internal val thumbnailDownloadManager: ThumbnailDownloadManager = ThumbnailDownloadManager(
        bifBitmapManager = bifBitmapManager,
        bifFactory = BifFactory(),
    )
    /**
     * Backs subscribe and unsubscribe; it is handed to the native session in init and again
     * whenever DRM recovery creates a new native handle.
     */
    private val listeners = PlaybackSessionListeners(sessionScope, events)
    /**
     * Each callback resolves session when it fires, so surface changes reach whichever native
     * wrapper is current at that moment.
     */
    private val surfaceHolderCallback = object : SurfaceHolder.Callback {
        override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} surface changed" }
            session.onSurfaceChanged(format, width, height)
        }

        override fun surfaceCreated(holder: SurfaceHolder) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} surface created" }
            session.onSurfaceCreated(holder.surface)
        }

        override fun surfaceDestroyed(holder: SurfaceHolder) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} surface destroyed" }
            session.onSurfaceDestroyed(holder.surface)
        }
    }
    private var _surfaceHolder: SurfaceHolder? = null
        set(value) {
            // Detaching from the previous holder first keeps exactly one holder wired to the
            // callback; assigning the same holder twice removes it and adds it back once, and
            // assigning null just detaches it.
            field?.removeCallback(surfaceHolderCallback)
            value?.addCallback(surfaceHolderCallback)
            field = value
        }
    private val eventEdgeClient = EventEdgeClient(sessionScope, eventsSdk)
    private val programBoundaryRightsChecker: ProgramBoundaryRightsChecker = ProgramBoundaryRightsChecker(
        sessionScope = sessionScope,
        mediaApi = mediaApi,
        advertisingIdProvider = advertisingIdProvider,
        errorApi = errorApi,
        playbackRightsParams = PlaybackRightsParams(
            contentId = mediaParameters.playbackParameters.mediaDescriptor?.locator?.id.orEmpty(),
            playbackSessionId = playbackSessionId,
            devicePrivacyOptOut = mediaParameters.playbackParameters.mediaDescriptor?.devicePrivacyOptOut,
            tcString = mediaParameters.playbackParameters.mediaDescriptor?.tcString,
            additionalConsent = mediaParameters.playbackParameters.mediaDescriptor?.additionalConsent,
        ),
        eventEdgeClient = eventEdgeClient,
        playbackSession = this,
        events = events,
    )

    private val programBoundarySeekChecker: ProgramBoundarySeekChecker = ProgramBoundarySeekChecker(this)

    private val liveEventAiringUpdateChecker = LiveEventAiringUpdateChecker(
        sessionScope = sessionScope,
        eventEdgeClient = eventEdgeClient,
        playbackSession = this,
        events = events,
    )

    /**
     * mediaInfo is a lambda that yields null before the first transformation and otherwise the
     * playback info of the current payload.
     */
    private val heartbeatService = HeartbeatService(
        events = events,
        eventsSdk = eventsSdk,
        sessionScope = sessionScope,
        activitySessionId = activitySessionId,
        playbackSessionId = playbackSessionId,
        mediaInfo = { transformation?.payload?.playbackInfoBlock() },
    )

    override val simidProvider: SimidProvider = StubSIMIDProvider()

    /**
     * Translates service-level events into session events on events; most branches copy their
     * fields one to one, and the remaining branches add side effects.
     */
    private val serviceEventListener = object : PlaybackServiceListener {

        override fun onEvent(event: PlaybackServiceEvent) {
            when (event) {
                is PlaybackServiceEvent.DrmChallengeGenerated -> {
                    // Runs on the IO dispatcher because the license fetch is a network call; any
                    // throwable from the fetch or from provideLicense goes to onDrmLicenseFailure,
                    // which decides between a retry and an error.
                    sessionScope.launch(Dispatchers.IO) {
                        runCatching {
                            nativePlaybackService.provideLicense(
                                fetchLicense(mediaParameters.playbackParameters).fetch(event.challenge),
                            )
                            passedDrmChallenge = true
                        }.onFailure {
                            onDrmLicenseFailure(it)
                        }
                    }
                }
                is PlaybackServiceEvent.VideoSizeEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.VideoSizeEvent(
                            width = event.width,
                            height = event.height,
                        ),
                    )
                }
                is PlaybackServiceEvent.CueEvent -> {
                    // Cue text is rewritten before it is published so that newline characters
                    // survive as HTML line breaks.
                    events.tryEmit(
                        PlaybackSessionEvent.CueEvent(
                            cueGroup = replaceNewlineWithHtmlBreak(event.cueGroup),
                        ),
                    )
                }
                is PlaybackServiceEvent.ProfileEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.ProfileEvent(
                            height = event.height,
                            width = event.width,
                            averageBitrate = event.averageBitrate,
                            peakBitrate = event.peakBitrate,
                            frameRate = event.frameRate,
                            isMain = event.isMain,
                            audioCodec = event.audioCodec,
                            videoCodec = event.videoCodec,
                            videoRange = event.videoRange,
                            channels = event.channels,
                        ),
                    )
                }
                is PlaybackServiceEvent.RenditionInfoEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.RenditionInfoEvent(
                            downloadInfo = event.downloadInfo,
                            playheadPosition = event.playheadPosition,
                            trackName = event.trackName,
                            trackType = event.trackType,
                            language = event.language,
                            type = event.type,
                        ),
                    )
                }
                is PlaybackServiceEvent.FragmentInfoEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.FragmentInfoEvent(
                            downloadInfo = event.downloadInfo,
                            type = event.type,
                        ),
                    )
                }
                is PlaybackServiceEvent.MainPlaylistInfoEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.MainPlaylistInfoEvent(
                            downloadInfo = event.downloadInfo,
                            playheadPosition = event.playheadPosition,
                            type = event.type,
                        ),
                    )
                }
                is PlaybackServiceEvent.VariantPlaylistInfoEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.VariantPlaylistInfoEvent(
                            downloadInfo = event.downloadInfo,
                            playheadPosition = event.playheadPosition,
                            profilePeakBitrate = event.profilePeakBitrate,
                            averageBandwidth = event.averageBandwidth,
                            bandwidth = event.bandwidth,
                            height = event.height,
                            width = event.width,
                            frameRate = event.frameRate,
                            channels = event.channels,
                            type = event.type,
                        ),
                    )
                }
                is PlaybackServiceEvent.PqmConfigurationEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.PqmConfigurationEvent(
                            pqmGroupID = event.pqmGroupID,
                            pqmVersion = event.pqmVersion,
                            enableRavel = event.enableRavel,
                        ),
                    )
                }
                is PlaybackServiceEvent.CdnSelectionEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.CdnSelectionEvent(
                            cdn = event.cdn,
                            fallbackFailList = event.fallbackFailList,
                            cdns = event.cdns,
                        ),
                    )
                }
                is PlaybackServiceEvent.TextTrackUpdatedEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.TextTrackUpdatedEvent(
                            lastTrack = event.lastTrack,
                            currentTrack = event.currentTrack,
                        ),
                    )
                }
                is PlaybackServiceEvent.CleanupFinishedEvent -> {
                    events.tryEmit(PlaybackSessionEvent.CleanupFinishedEvent)
                }
                is PlaybackServiceEvent.AudioTrackUpdatedEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.AudioTrackUpdatedEvent(
                            lastTrack = event.lastTrack,
                            currentTrack = event.currentTrack,
                        ),
                    )
                }
                is PlaybackServiceEvent.PositionChangedEvent -> {
                    events.tryEmit(
                        PlaybackSessionEvent.PositionChangedEvent(
                            position = event.position,
                        ),
                    )
                }
                is PlaybackServiceEvent.HdmiConnectionEvent -> {
                    logcat(LogPriority.DEBUG) { "${playbackSessionId} HDMI connection event: isPlugged=${event.isPlugged}" }
                    // The analytics bindings are told about the connection before the event is
                    // emitted to session subscribers.
                    convivaBindings?.onHdmiConnectionEvent(event.isPlugged)
                    events.tryEmit(
                        PlaybackSessionEvent.HdmiConnectionEvent(isPlugged = event.isPlugged),
                    )
                }
                is PlaybackServiceEvent.AudioBecomingNoisyEvent -> {
                    // Playback is paused only when the caller opted in through
                    // pauseWhenAudioBecomingNoisy and audio is not muted; otherwise the event is
                    // ignored and nothing is emitted.
                    if (mediaParameters.playbackParameters.pauseWhenAudioBecomingNoisy && !audioControl.muted) {
                        logcat(LogPriority.DEBUG) { "${playbackSessionId} Audio becoming noisy, pausing playback session" }
                        pause(PlaybackPausedCause.player)
                    }
                }
            }
        }
    }

    /**
     * Built only when convivaSessionData was supplied, and otherwise null, so every use goes
     * through a safe call. Initialization is launched on sessionScope, while the session is
     * started right away on the constructing thread.
     */
    internal var convivaBindings: ConvivaBindings? = convivaSessionData?.let { data ->
        ConvivaBindings(
            application = application,
            events = events,
            sessionScope = sessionScope,
            playbackSessionId = playbackSessionId,
            convivaSessionData = data,
            mediaXPlaybackSession = this,
            pcsResponse = pcsResponse,
            pqmConfiguration = pqmConfiguration,
        ).also { conviva ->
            sessionScope.launch { conviva.initConvivaSession(application) }
            conviva.startConvivaSession()
        }
    }

    /**
     * Properties initialize in declaration order, so this block runs after convivaBindings and the
     * service listener exist; the service subscription therefore cannot deliver an event before
     * those fields are set.
     */
    init {
        // Connects the native session to listeners, which must happen once per native handle; DRM
        // recovery repeats it for the new handle.
        session.subscribe(nativeHandle, listeners)
        mediaXPlaybackService.subscribe(serviceEventListener)
        logcat(LogPriority.DEBUG) { "${playbackSessionId} new playback session instance" }

        // event subscribers
        sessionScope.launch {
            // Forwards every state change, including the ones onException emits, to the analytics
            // bindings until sessionScope is cancelled.
            events.filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>().collect {
                convivaBindings?.onStateChanged(it.state)
            }
        }
        // take(1) limits this to the first event with a position above zero, so onPositionChange
        // fires at most once per session instance and the collector then completes.
        sessionScope.launch {
            events.filterIsInstance<PlaybackSessionEvent.PositionChangedEvent>()
                .filter { it.position > 0 }
                .take(1)
                .collect {
                    convivaBindings?.onPositionChange()
                }
        }
    }

    override val audioControl: AudioControl
        get() = audioController

    override var loopVideo: Boolean
        get() = false
        set(value) {
            // no-op
        }

    /**
     * Concatenates a fixed prefix with PlaybackService.version(); debugString returns the same
     * text.
     */
    override val playerVersion: String
        get() = "RustDMP 6.0.11-dmp " + PlaybackService.version()

    override fun debugString(): String = playerVersion

    override fun events(): Flow<PlaybackSessionEvent> = events

    // Native session wrapper functions
    override fun pause(cause: PlaybackPausedCause) {
        // The cause argument is not passed to the native session, and the same holds for resume.
        session.pause(nativeHandle)
    }

    override fun resume(cause: PlaybackResumedCause) {
        session.resume(nativeHandle)
    }

    /**
     * Before release this resolves to the native wrapper. Afterwards it either throws
     * IllegalStateException, when shouldThrowOnReleasedSessionAccess is set, or returns a new
     * ReleasedJniPlaybackSession on each access.
     */
    internal val session: JniPlaybackSession get() =
        if (state != PlaybackSessionState.Released) nativePlaybackSession
        else if (mediaParameters.playbackParameters.shouldThrowOnReleasedSessionAccess) {
            throw IllegalStateException("Session has been released")
        } else ReleasedJniPlaybackSession()

    /**
     * Branches are checked in order: a media descriptor or a shield URL selects EdgeFetchLicense,
     * with endpoint key "vod" when none is given. Otherwise a license URL together with a token
     * selects TestFetchLicense, and anything else gets StubFetchLicense. For example, a license
     * URL without a token falls through to the stub.
     */
    internal fun fetchLicense(playbackParameters: PlaybackSession.PlaybackParameters): FetchLicense = when {
        playbackParameters.mediaDescriptor != null || playbackParameters.shieldUrl != null -> EdgeFetchLicense(
            endpoint = edgeSdk,
            endpointKey = playbackParameters.drmLicenseEndpointKey ?: "vod",
            playbackRightsContext = playbackParameters.playbackRightsContext,
            token = playbackParameters.token,
        )
        // Both values were null-checked in the condition, so the non-null assertions cannot fail
        // unless the parameters change between the check and the call.
        playbackParameters.licenseUrl != null && playbackParameters.token != null -> {
            TestFetchLicense(playbackParameters.licenseUrl!!, playbackParameters.token!!)
        }
        else -> {
            StubFetchLicense()
        }
    }

    /**
     * Decides what happens after a license fetch fails: give up and report an error, or tear down
     * the native session and transform again.
     */
    internal fun onDrmLicenseFailure(throwable: Throwable) {
        // Only a FetchDrmLicenseException whose info cause is exactly SECURITY_LEVEL_INSUFFICIENT
        // counts; every other throwable, including other causes, takes the generic retry path.
        val isSecurityLevelInsufficient = "SECURITY_LEVEL_INSUFFICIENT" == (throwable as? FetchDrmLicenseException)?.info?.cause
        // The flag lives in the companion object, so once it is set every later transformation in
        // any session of this process requests the 720p cap.
        if (isSecurityLevelInsufficient) SECURITY_LEVEL_INSUFFICIENT_DEVICE = true

        // With a limit of 1, the first failure (count 0) is retried and the count becomes 1; the
        // next failure meets the limit and is reported as an error after the native service is
        // told about the license failure.
        if (drmRetryCount >= DRM_RETRY_LIMIT) {
            logcat(LogPriority.ERROR) { "${playbackSessionId} DRM challenge failed to fetch after $DRM_RETRY_LIMIT retries, will not retry anymore ${throwable.asLog()}" }
            nativePlaybackService.licenseFailure()
            onException(throwable)
        } else if (isSecurityLevelInsufficient && mediaParameters.isMaxResolutionCappedTo720p) {
            logcat(LogPriority.ERROR) { "${playbackSessionId} DRM challenge failed to fetch because security level is insufficient and max resolution is already capped to 720p ${throwable.asLog()}" }
            nativePlaybackService.licenseFailure()
            onException(throwable)
        } else if (isSecurityLevelInsufficient) {
            logcat(LogPriority.ERROR) { "${playbackSessionId} DRM challenge failed to fetch because security level is insufficient, will try to cap max resolution to 720p ${throwable.asLog()}" }
            recoverFromDrmError(throwable)
        } else {
            logcat(LogPriority.ERROR) { "${playbackSessionId} DRM challenge failed to fetch for unknown reason, will try to cap max resolution to 720p ${throwable.asLog()}" }
            recoverFromDrmError(throwable)
        }
    }

    /**
     * Maps a throwable to error info, sets the state and publishes it as a state-changed event.
     * externalToDMP only affects the generic fallback, turning its type into EXTERNAL_EXP instead
     * of GEN_PLAYBACK_ERR.
     */
    private fun onException(throwable: Throwable, externalToDMP: Boolean = false) {
        val errorInfo = when (throwable) {
            is EdgeError -> throwable.info
            is ServiceException -> throwable.getInfo(errorApi)
            is FetchDrmLicenseException -> throwable.info
            else -> PlayerException(
                type = if (externalToDMP) ErrorType.EXTERNAL_EXP else ErrorType.GEN_PLAYBACK_ERR,
                code = CauseCode(cause = Cause.UNKNOWN),
                message = throwable.toString(),
                throwable = throwable,
            ).info
        }

        // A NOT_ENTITLED cause puts the session back in Created instead of Error; every other
        // cause, and the generic fallback, produces Error.
        state = if (errorInfo.cause == "NOT_ENTITLED") PlaybackSessionState.Created else PlaybackSessionState.Error

        // The init collector forwards this event to the analytics bindings as well as to
        // subscribers.
        events.tryEmit(
            PlaybackSessionEvent.PlaybackSessionStateChangedEvent(
                newState = state,
                error = errorInfo,
            ),
        )

        logcat(LogPriority.ERROR) { "${playbackSessionId} emit PlaybackSessionStateChangedEvent with state:${state} error: ${errorInfo}" }
    }

    /**
     * Recreates the native session and re-runs the transformation with the stored authorization
     * data, so playback restarts with a new license request, capped to 720p when the process-wide
     * flag is set.
     */
    private fun recoverFromDrmError(throwable: Throwable) {
        // This check skips the work early, and the same check is repeated under serviceLock
        // because release can run on another thread in between.
        if (state == PlaybackSessionState.Released) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} released, not recovering from DRM error" }
            return
        }
        nativePlaybackService.licenseFailure()
        val authData = authorizationData
        // Before playback is under way the original start position is reused; later states resume
        // at the current playhead. For example, after playing 90 seconds the retry uses
        // PositionType.Position at the 90000 ms playhead reported by the timeline.
        val posType = if (state == PlaybackSessionState.Created || state == PlaybackSessionState.Preparing) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} recovering from DRM error, using original position type: $positionType" }
            positionType
        } else {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} recovering from DRM error, using playhead position as position type" }
            PositionType.Position(dataSource.timeline.playheadPosition)
        }
        if (authData == null || posType == null) {
            logcat(LogPriority.ERROR) { "${playbackSessionId} unable to recover from DRM error, authorizationData or positionType is null" }
            onException(throwable)
            return
        }

        // Counted before the retry starts, so a failure during the retry itself already sees the
        // incremented value.
        drmRetryCount++

        serviceLock.withLock {
            // Holding serviceLock here keeps release from running while the old handle is released
            // and the new one is created and subscribed.
            if (state == PlaybackSessionState.Released) {
                logcat(LogPriority.DEBUG) { "${playbackSessionId} released, not recovering from DRM error" }
                return
            }
            // Blocks until the native player reports its cleanup finished; because the lock is
            // reentrant, the nested withLock inside this call does not deadlock.
            releaseNativeSession()

            // The new handle replaces nativeHandle, so every later call through session and
            // dataSource targets the new native session.
            nativeHandle = mediaXPlaybackService.nativeCreatePlaybackSession(creationParameters, mediaParameters)
            session.subscribe(nativeHandle, listeners)

            // Reset to Created so the recovered session goes through the normal preparation flow
            // again.
            state = PlaybackSessionState.Created
        }

        // The transformation runs outside the lock; an EdgeError is also reported to the bindings
        // as an authorization update before the error state is emitted.
        sessionScope.launch {
            runCancellableCatching {
                transformWithAuthorizationData(authData, posType)
            }.onFailure {
                if (it is EdgeError) {
                    convivaBindings?.updateAuthZData(true, authData)
                }
                onException(it)
            }
        }
    }

    /**
     * Releases only the native side and waits for its cleanup; the session state is not changed
     * here, so callers decide what comes next.
     */
    private fun releaseNativeSession() {
        serviceLock.withLock {
            if (state == PlaybackSessionState.Released) {
                logcat(LogPriority.DEBUG) { "${playbackSessionId} playback session already released" }
                return
            }
            // A temporary listener opens this gate on CleanupFinishedEvent; the service listener
            // emits that event when the native player signals the end of its cleanup.
            val cleanupFinishedSignal = ConditionVariable()
            // Opens the signal once the player reports that its clean up is done
            val releaseSubscriber = object : PlaybackSessionListener {
                override fun onEvent(event: PlaybackSessionEvent) {
                    if (event is PlaybackSessionEvent.CleanupFinishedEvent) {
                        cleanupFinishedSignal.open()
                    }
                }
            }.also(::subscribe)
            logcat(LogPriority.DEBUG) { "${playbackSessionId} waiting for player to finish clean up" }
            val time = measureTimeMillis {
                pause()
                session.release(nativeHandle, ReleaseCause.Player)
                // block() has no timeout, so the calling thread, which holds serviceLock, waits
                // until the cleanup event is delivered; the temporary listener is removed once it
                // has fired.
                cleanupFinishedSignal.block()
                unsubscribe(releaseSubscriber)
            }
            logcat(LogPriority.DEBUG) { "${playbackSessionId} player clean up took $time ms" }
        }
    }

    @OptIn(UnstableApi::class)
    private fun replaceNewlineWithHtmlBreak(cueGroup: CueGroup): CueGroup {
        // Cues without text are returned unchanged, and the group keeps its original presentation
        // time.
        val newCues = cueGroup.cues.map { cue ->
            val text = cue.text ?: return@map cue
            // For example, "Hello\nWorld" becomes "Hello<br />World" and is parsed into styled
            // text with a line break. Because the whole string is parsed as HTML, any other markup
            // or entities in the cue text are interpreted as well.
            val newText = HtmlCompat.fromHtml(text.toString().replace("\n", "<br />"), HtmlCompat.FROM_HTML_MODE_LEGACY)
            cue.buildUpon().setText(newText).build()
        }
        return CueGroup(newCues, cueGroup.presentationTimeUs)
    }

    /**
     * Records the authorization and position for DRM recovery, then starts native playback in the
     * background; a start in the wrong state is only logged, not refused.
     */
    override fun start(mediaParameters: PlaybackSession.MediaParameters, playWhenReady: Boolean) {
        authorizationData = mediaParameters.authorizationData
        positionType = mediaParameters.positionType

        if (state != PlaybackSessionState.Prepared) {
            logcat(LogPriority.WARN) { "${playbackSessionId} calling start() on a session in the wrong state: $this" }
        }
        mediaParameters.convivaMediaParameters?.let {
            convivaSessionData?.addConvivaMediaParameters(it)
        }

        sessionScope.launch {
            runCatching {
                logcat(LogPriority.DEBUG) { "${playbackSessionId} starting playback session" }
                // Uses the position chosen by the transformation, falling back to
                // PositionType.Start if no transformation has been stored yet.
                session.start(nativeHandle, transformation?.positionType ?: PositionType.Start)
            }.onFailure {
                onException(it)
            }
        }
    }

    /**
     * Stores the parameters for later recovery and runs the transformation on sessionScope; the
     * results reach callers through events rather than through a return value.
     */
    override fun prepare(mediaParameters: PlaybackSession.MediaParameters) {
        authorizationData = mediaParameters.authorizationData
        positionType = mediaParameters.positionType

        if (state != PlaybackSessionState.Created) {
            logcat(LogPriority.WARN) { "${playbackSessionId} calling prepare() on a session in the wrong state: $this" }
        }

        sessionScope.launch {
            runCancellableCatching {
                // checkNotNull throws inside the coroutine when authorization data is missing; the
                // failure handler then turns that into an Error state.
                transformWithAuthorizationData(
                    checkNotNull(mediaParameters.authorizationData),
                    mediaParameters.positionType,
                )
            }.onFailure {
                if (it is EdgeError) {
                    convivaBindings?.updateAuthZData(true, mediaParameters.authorizationData)
                }
                onException(it)
            }
        }
    }

    /**
     * Idempotent under serviceLock: a second call only repeats shutdownInitiated and then returns.
     */
    override fun release(cause: ReleaseCause) {

        // Runs outside the lock and before the Released check, so it is invoked on every call,
        // including repeated ones.
        convivaBindings?.shutdownInitiated()

        serviceLock.withLock {
            if (state == PlaybackSessionState.Released) {
                logcat(LogPriority.DEBUG) { "${playbackSessionId} playback session already released" }
                return
            }
            logcat(LogPriority.INFO) { "${playbackSessionId} playback session is released due to $cause" }

            // The helpers are stopped before the native release.
            eventEdgeClient.release()
            heartbeatService.release()
            omController.release()
            // Runs while listeners are still registered, because this waits for a cleanup event
            // delivered through a listener; listeners.clear comes afterwards.
            releaseNativeSession()
            session.setSurface(null)
            _surfaceHolder = null
            // Cancelling the scope stops the event collectors, pending license fetches and
            // transformations launched by this session.
            sessionScope.cancel()

            listeners.clear()
            convivaBindings?.onRelease(cause)
            mediaXPlaybackService.unsubscribe(serviceEventListener)
            mediaXPlaybackService.releasePlaybackSession(this)

            // Set last, so every earlier step still resolves session to the native wrapper instead
            // of a released one or an exception.
            state = PlaybackSessionState.Released
            logcat(LogPriority.DEBUG) { "${playbackSessionId} finished release" }
        }
    }

    override fun reportFatalError(throwable: Throwable) {
        onException(throwable, externalToDMP = true)
    }

    override fun subscribe(listener: PlaybackSessionListener) {
        listeners.add(listener)
    }

    override fun unsubscribe(listener: PlaybackSessionListener) {
        listeners.remove(listener)
    }

    /**
     * Live streams go through the program-boundary rules; other streams are clamped before the
     * end. The analytics bindings receive the requested position, not the adjusted one.
     */
    override fun seek(position: Long, cause: SeekCause, resume: Boolean): SeekResult {
        val seekResult = if (transformation?.payload?.stream?.streamingType == StreamingType.LIVE) {
            val seekResult = seekWhenLive(cause, position, resume)
            seekResult
        } else {
            // With a duration of 60000 ms, a seek to 58000 becomes 55000 while a seek to 10000 is
            // unchanged; when the duration is null, no clamping happens.
            val duration = dataSource.timeline.duration
            // Keep the seek position at least five seconds before the end of the video
            val adjustedPosition = duration?.let { position.coerceAtMost(it - 5000L) } ?: position
            if (adjustedPosition < position) {
                logcat(LogPriority.DEBUG) { "attempted to seek too close to video end threshold (${5000L.milliseconds.inWholeSeconds}s), seek bounced back to: $adjustedPosition" }
            }

            session.seek(nativeHandle, adjustedPosition, cause, resume)
        }

        convivaBindings?.onSeekStarted(
            position = position,
            seekResult = seekResult,
        )
        return seekResult
    }

    /**
     * On live streams the requested position is checked as is, without the cause-based adjustment
     * that seek applies; a blocked scrub still honours pause and reports Blocked with no position.
     */
    override fun scrub(position: Long, pause: Boolean): ScrubResultInfo {
        val timeline = dataSource.timeline
        val scrubInfo = if (transformation?.payload?.stream?.streamingType == StreamingType.LIVE && !programBoundarySeekChecker.canSeek(timeline, position)) {
            logcat(LogPriority.DEBUG) { "scrub blocked position=$position pause=$pause" }
            if (pause) session.pause(nativeHandle)
            ScrubResultInfo(SeekResult.Blocked, null)
        } else {
            session.scrub(nativeHandle, position, pause)
        }

        convivaBindings?.onSeekStarted(position, scrubInfo.expectedSeekResult)
        return scrubInfo
    }

    override fun setRootViewGroup(rootViewGroup: ViewGroup?) {
        omController.setRootViewGroup(rootViewGroup)
    }

    override fun setSessionActiveForAnalytics(isActive: Boolean) {}

    override fun setSurfaceView(surfaceView: SurfaceView?) {
        setSurfaceHolder(surfaceView?.holder)
    }

    /**
     * A null holder is only logged, so the current holder and surface stay attached; a non-null
     * holder is wired to the callback before its surface is handed to the native session.
     */
    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) {
        if (surfaceHolder == null) {
            logcat(LogPriority.WARN) { "${playbackSessionId} setting surface to null is not supported currently" }
        } else {
            _surfaceHolder = surfaceHolder
            session.setSurface(surfaceHolder.surface)
        }
    }

    override fun notifyRollover(rolloverNotification: RolloverNotification) {
        session.notifyRollover(
            nativeHandle,
            rolloverNotification.endingAvailId,
            rolloverNotification.startingAvailId,
        )
    }

    /**
     * Sends the preferences to the native session first, then reports the bandwidth limit and
     * timed-text choice to the analytics bindings.
     */
    override fun setMediaPreferences(preferences: MediaPreferencesInfo) {
        session.setMediaPreferences(nativeHandle, preferences)
        convivaBindings?.updateBandwidthConstraint(preferences.bandwidthLimit)
        convivaBindings?.reportSubtitlesLanguage(preferences.timedText)
    }

    /**
     * Does nothing when no analytics bindings were created.
     */
    override fun updateTelemetryParameters(parameters: PlaybackSession.TelemetryParameters) {
        convivaBindings?.let { conviva ->
            conviva.updateTelemetryParameters(parameters.convivaUpdateParameters.toMap())
        }
    }

    /**
     * Only the program-boundary rights checker receives the new data; the stored authorizationData
     * used by DRM recovery is left as it was.
     */
    override fun updateAuthorization(authorizationData: AuthorizationData) {

        // Complete and Error are only logged as wrong states; the update is forwarded anyway.
        if (state == PlaybackSessionState.Complete || state == PlaybackSessionState.Error) {
            logcat(LogPriority.WARN) { "${playbackSessionId} calling updateAuthorization() on the wrong state: $state" }
        }

        logcat(LogPriority.DEBUG) { "${playbackSessionId} updating authorization" }

        programBoundaryRightsChecker.updateAuthorization(authorizationData)
    }

    override fun onClick(type: ClickType, data: String) {
        session.onClick(nativeHandle, type, data)
    }

    /**
     * Builds a new data source on every access, reading nativeHandle at that moment; once released
     * it returns a stub carrying the state. The program list joins both checkers' programs and,
     * only when that list is empty, falls back to the single program from the payload, or to an
     * empty list if there is none.
     */
    override val dataSource: PlaybackSessionDataSource
        get() =
            if (state == PlaybackSessionState.Released) StubPlaybackSessionDataSource(
                state,
            ) else MediaXPlaybackSessionDataSource(
                nativeHandle = nativeHandle,
                bifBitmapManager = bifBitmapManager,
                programsProvider = { timeline ->
                            (programBoundaryRightsChecker.getPrograms(timeline) + liveEventAiringUpdateChecker.getPrograms(timeline)).takeIf { it.isNotEmpty() }
                                ?: (transformation?.payload?.programInfo(timeline)?.let { listOf(it) } ?: emptyList())
                },
                authorizationType = { authorizationType },
                state = { state },
            )

    /**
     * Shared by prepare and DRM recovery: transforms the media, stores the result, subscribes to
     * live updates and refreshes the analytics data. It returns the transformation's position
     * type.
     */
    internal suspend fun transformWithAuthorizationData(
        authorizationData: AuthorizationData,
        positionType: PositionType?,
    ): PositionType? {
        logcat(LogPriority.DEBUG) { "${playbackSessionId} making PBO call, hasTveAuth: ${authorizationData.isTve}" }
        // When the process-wide security flag is set, the request asks for 1280x720 and regular
        // quality; otherwise both overrides are null.
        val transformation = transformer(mediaParameters).transform(
            params = TransformationParams(
                mediaParameters = mediaParameters,
                authorizationData = authorizationData,
                positionType = positionType,
                overrideMaxResolution = if (SECURITY_LEVEL_INSUFFICIENT_DEVICE) PixelDimensions.res1280x720 else null,
                overrideMediaQuality = if (SECURITY_LEVEL_INSUFFICIENT_DEVICE) MediaQuality.regular else null,
            ),
        )
        // The bindings are told about the DRM-driven 720p limit only when the cap was requested.
        if (SECURITY_LEVEL_INSUFFICIENT_DEVICE) {
            convivaBindings?.updateResolutionConstraint(ResolutionConstraint.DRM, 720)
        }
        // Stored before the analytics refresh below, because updateConvivaValues reads
        // this.transformation to check for DRM.
        this.transformation = transformation
        authorizationType = transformation.authorizationType

        programBoundaryRightsChecker.setTveAuth(authorizationData.isTve)
        val streamingContentType = transformation.payload?.contentType()
        val channelId = transformation.payload?.channelId()
        val alid = transformation.payload?.alid()
        // Linear content with a channel id subscribes to channel updates, and event content with
        // an alid subscribes to airing updates; other combinations subscribe to neither.
        if (channelId != null && streamingContentType == PlaybackSession.StreamingContentType.Linear) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} subscribing to channel update events from EventsSdk: $channelId" }
            eventEdgeClient.subscribeToChannelUpdate(channelId)
        }
        if (alid != null && streamingContentType == PlaybackSession.StreamingContentType.Event) {
            logcat(LogPriority.DEBUG) { "${playbackSessionId} subscribing to airing update events from EventsSdk: $alid" }
            eventEdgeClient.subscribeToAiringUpdate(alid)
        }
        // The playlist comes from the transformation's media parameters, not from the parameters
        // the session was created with.
        transformation.mediaParameters.playbackParameters.playlist?.let {
            convivaBindings?.onNewMedia(playlist = it)
        }
        transformation.payload?.let {
            updateConvivaValues(it)
        }

        return transformation.positionType
    }

    /**
     * Precedence is shield URL, then media descriptor, then playlist; if none is present, error()
     * throws IllegalStateException, which the calling coroutine turns into an error state.
     */
    private fun transformer(params: PlaybackSession.MediaParameters): Transformer = when {
        params.playbackParameters.shieldUrl != null -> shieldTransformer
        params.playbackParameters.mediaDescriptor != null -> edgeTransformer
        params.playbackParameters.playlist != null -> standaloneTransformer
        else -> error("Unable to determine correct Transformer")
    }

    /**
     * GoToLive goes straight to the native seek. Any other cause first has its position adjusted
     * by the boundary checker and is then checked against the program rights.
     */
    private fun seekWhenLive(cause: SeekCause, position: Long, resume: Boolean): SeekResult {
        val timeline = dataSource.timeline
        if (cause == SeekCause.GoToLive) {
            val result = session.seek(nativeHandle, position, cause, resume)
            return result
        }

        val newPosition = programBoundarySeekChecker.calculatePosition(cause, timeline, position)
        if (!programBoundarySeekChecker.canSeek(timeline, newPosition)) {
            logcat(LogPriority.DEBUG) { "seek blocked position=$newPosition cause=$cause resume=$resume" }
            // When a seek that asked to resume is blocked, playback is resumed anyway, and the
            // caller receives Blocked.
            if (resume) session.resume(nativeHandle)
            return SeekResult.Blocked
        } else {
            return session.seek(nativeHandle, newPosition, cause, resume)
        }
    }

    /**
     * Builds the analytics update from the payload's tracking data, starting from an empty map
     * when the entry is missing.
     */
    private fun updateConvivaValues(mediaPayload: MediaPayload) {
        val convivaUpdateData = mediaPayload.tracking.get("conviva") as Map<String, Any>?
            ?: emptyMap()

        // Uses the stored transformation's payload, which transformWithAuthorizationData has just
        // set to the same payload passed in.
        transformation?.payload?.let { payload ->
            if (!payload.hasDrm()) {
                convivaSessionData?.setDrmProtectionType("Unencrypted")
            }
        }

        // For example, {"userid":"u1","dasAdSessionId":"x","a":1} with no insertion becomes
        // {"a":1,"accountId":"u1","insertionType":"NONE"}.
        val convivaMap = mutableMapOf<String, Any>().apply {
            putAll(convivaUpdateData)
            // userid is copied to accountId before the original key is removed, so only the
            // renamed key is sent on.
            convivaUpdateData["userid"]?.let { userid ->
                this["accountId"] = userid
            }

            remove("userid")
            // Don't include 'dasAdSessionId' in the list given to Conviva
            remove("dasAdSessionId")

            // Overwrites any insertionType that came from the tracking data.
            this["insertionType"] = mediaPayload.stream.insertion?.mode?.toString() ?: "NONE"
        }

        // The ad session id is passed separately from the map; it is null when the stream has no
        // insertion or ad session.
        convivaBindings?.updateDataWithPboValues(
            map = convivaMap,
            adSessionId = mediaPayload.stream.insertion?.adSession?.id,
        )
    }

    private companion object {
        @Deprecated("Used for DRM recovery workaround")
        const val DRM_RETRY_LIMIT = 1

        /**
         * A companion var, so it is shared by every session in the process; nothing in this class
         * resets it once a security-level failure has set it.
         */
        var SECURITY_LEVEL_INSUFFICIENT_DEVICE = false
    }
}
