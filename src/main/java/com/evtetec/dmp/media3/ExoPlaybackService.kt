/*
 * Runs the Media3 playback service on the main thread. The constructor wires shared collaborators
 * such as the data source factory, preload handler, player cache and session factory, which all
 * share one OkHttp event listener factory. initialize must come first: it registers lifecycle
 * observers, starts collecting the HDCP level and optionally creates an audio focus manager. It
 * also starts an asynchronous fetch whose result is stored on the edge service before capabilities
 * are initialized. createPlaybackSession builds sessions through the factory, registers them with
 * the HDMI, DRM and audio focus helpers, and counts them. onSessionReleased and release undo that
 * registration and counting.
 */
package com.evtetec.dmp.media3

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Looper
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.evtetec.dmp.PlaybackService
import com.evtetec.dmp.PlaybackServiceDataSource
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.PlaybackServiceState
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.download.DownloadSession
import com.evtetec.dmp.internal.AudioBecomingNoisyEventListener
import com.evtetec.dmp.internal.AudioFocusManager
import com.evtetec.dmp.internal.DrmRepository
import com.evtetec.dmp.internal.HdmiBroadcastEventListener
import com.evtetec.dmp.internal.MediaCapabilitiesEventDelegate
import com.evtetec.dmp.internal.capabilities.MediaCapabilitiesInfoProvider
import com.evtetec.dmp.internal.conviva.ConvivaAppLifecycleListener
import com.evtetec.dmp.internal.conviva.ConvivaSessionData
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.logcat.initializeLogcat
import com.evtetec.dmp.internal.network.OkHttpEventListenerFactory
import com.evtetec.dmp.internal.pcs.FetchPcs
import com.evtetec.dmp.internal.sdk.EdgeService
import com.evtetec.dmp.internal.utils.PlaybackServiceListeners
import com.evtetec.dmp.media3.sdk.CapabilityProvider
import com.evtetec.dmp.media3.sdk.SdkDataSourceFactory
import com.evtetec.dmp.media3.sdk.StubOfflineMediaApi
import com.evtetec.dmp.sequential.ExoPlaybackServiceConfiguration
import com.evtetec.dmp.sequential.PlayerCache
import com.evtetec.dmp.sequential.PreloadHandler
import com.evtetec.dmp.sequential.PreloadStrategy
import com.jalnovo.sdk.advertising.AdvertisingIdProvider
import com.jalnovo.sdk.bookmarks.BookmarksApi
import com.jalnovo.sdk.edge.EdgeSdk
import com.jalnovo.sdk.error.ErrorApi
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.media.MediaApi
import com.jalnovo.sdk.media.MediaCapabilitiesProvider
import com.jalnovo.sdk.media.offline.OfflineMediaApi
import com.jalnovo.sdk.session.SessionApi
import hooks.ServiceReleaseHook
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

/**
 * An implementation of [PlaybackService] using the Media3 SDK.
 *
 * @param application the application instance.
 * @param sessionApi the [SessionApi] instance.
 * @param edgeSdk the [EdgeSdk] instance.
 * @param errorApi the [ErrorApi] instance.
 * @param bookmarksApi the [BookmarksApi] instance.
 * @param eventsSdk the [EventsSdk] instance.
 * @param mediaApi the [MediaApi] instance.
 * @param cacheDirProvider provides the directory used for the cache.
 * @param advertisingIdProvider the [AdvertisingIdProvider] instance.
 * @param mediaCapabilitiesProvider the [MediaCapabilitiesProvider] instance.
 * @param offlineApi the [OfflineMediaApi] instance.
 * @param lifecycleOwner the [LifecycleOwner] instance.
 * @param playbackServiceConfiguration the configuration used for the [ExoPlaybackService].
 * @param coroutineScope the coroutine scope for launching asynchronous tasks.
 */

class ExoPlaybackService(
    private val application: Application,
    sessionApi: SessionApi,
    edgeSdk: EdgeSdk,
    errorApi: ErrorApi,
    bookmarksApi: BookmarksApi,
    eventsSdk: EventsSdk,
    mediaApi: MediaApi,
    cacheDirProvider: () -> File,
    advertisingIdProvider: AdvertisingIdProvider,
    mediaCapabilitiesProvider: MediaCapabilitiesProvider,
    offlineApi: OfflineMediaApi = StubOfflineMediaApi(),
    private var lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    playbackServiceConfiguration: ExoPlaybackServiceConfiguration = ExoPlaybackServiceConfiguration.Default,
    private val coroutineScope: CoroutineScope =
        CoroutineScope(Dispatchers.Main.immediate + SupervisorJob())
) : PlaybackService {

    /**
     * The same instance is handed to the session factory, so sessions created before the fetch in
     * initialize finishes hold an edge service whose pcsResponse is assigned only once that fetch
     * completes.
     */
    private val edgeService =
        EdgeService(edgeSdk, mediaCapabilitiesProvider, advertisingIdProvider)
    private val broadcastReceiverRegistrar = BroadcastReceiverRegistrar(application = application)
    /**
     * The session factory receives this one instance twice, also as networkAnalyticsEventProvider,
     * so network events from the data source factory, the preload handler and sessions all reach
     * it; release clears it.
     */
    private val okHttpEventListenerFactory = OkHttpEventListenerFactory()
    private val capabilityProvider = CapabilityProvider(edgeSdk = edgeSdk)

    /**
     * setState, the HDMI and audio-becoming-noisy listeners and the capabilities delegate all
     * dispatch through this collection, on Main.immediate; release empties it.
     */
    @VisibleForTesting
    internal val listeners = PlaybackServiceListeners(
        coroutineScope = coroutineScope,
        singleThreadDispatcher = Dispatchers.Main.immediate
    )

    /**
     * Launched in the lifecycle owner's scope rather than coroutineScope, so release has to cancel
     * it explicitly.
     */
    private var drmInfoJob: Job? = null
    /**
     * Set only by initialize when service parameters are given; it acts as a template that is
     * copied for each session.
     */
    private var serviceConvivaData: ConvivaSessionData? = null
    /**
     * Starts as Uninitialized, becomes Initialized in initialize, and returns to Uninitialized in
     * release.
     */
    private var state: PlaybackServiceState = PlaybackServiceState.Uninitialized
    private val hdmiEventListener = HdmiBroadcastEventListener(
        broadcastReceiverRegistrar = broadcastReceiverRegistrar,
        listeners = listeners,
    )
    private val audioBecomingNoisyEventListener = AudioBecomingNoisyEventListener(
        broadcastReceiverRegistrar = broadcastReceiverRegistrar,
        listeners = listeners,
    )

    /**
     * lifecycleListeners captures this value at construction, so assigning a different repository
     * later leaves the earlier instance registered as the lifecycle observer.
     */
    @VisibleForTesting
    internal var drmRepository = DrmRepository.getInstance(broadcastReceiverRegistrar)
    /**
     * Incremented per created session, decremented in onSessionReleased and reset to zero by
     * release; the decremented value decides whether the player cache may free players.
     */
    private val sessionCount = AtomicInteger(0)
    private val dataSourceFactory = SdkDataSourceFactory(
        sessionApi = sessionApi,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
    )
    private val preloadHandler = PreloadHandler(
        application = application,
        sessionApi = sessionApi,
        exoPlaybackServiceConfig = playbackServiceConfiguration,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
    )

    private val convivaAppLifecycleListener = ConvivaAppLifecycleListener()
    private val mediaCapabilitiesInfoProvider = MediaCapabilitiesInfoProvider(
        application = application,
        serviceScope = coroutineScope,
    )

    private val delegates = listOf(
        MediaCapabilitiesEventDelegate(
            mediaCapabilitiesInfoProvider = mediaCapabilitiesInfoProvider,
            listeners = listeners,
            serviceScope = coroutineScope,
        ),
    )

    /**
     * Each observer is added in this order by initialize and removed by release.
     */
    @VisibleForTesting
    internal val lifecycleListeners: List<DefaultLifecycleObserver> = listOf(
        hdmiEventListener,
        drmRepository,
        convivaAppLifecycleListener,
        audioBecomingNoisyEventListener,
    )

    /**
     * Players are built through the preload handler, so cached players use its configuration and
     * loading control.
     */
    private val playerCache = PlayerCache(
        playerFactory = { preloadHandler.buildExoPlayer() },
        configuration = playbackServiceConfiguration.playerCacheConfiguration
    )

    /**
     * A var so tests can substitute the factory; createPlaybackSession always goes through
     * whatever instance is set here.
     */
    @VisibleForTesting
    internal var playbackSessionFactory = ExoPlaybackSessionFactory(
        context = application,
        mediaApi = mediaApi,
        offlineMediaApi = offlineApi,
        sessionApi = sessionApi,
        edgeSdk = edgeSdk,
        errorApi = errorApi,
        eventsSdk = eventsSdk,
        bookmarksApi = bookmarksApi,
        edgeService = edgeService,
        advertisingIdProvider = advertisingIdProvider,
        okHttpEventListenerFactory = okHttpEventListenerFactory,
        cacheDirProvider = cacheDirProvider,
        playerCache = playerCache,
        preloadHandler = preloadHandler,
        dataSourceFactory = dataSourceFactory,
        networkAnalyticsEventProvider = okHttpEventListenerFactory,
        capabilityProvider = capabilityProvider,
    )

    /**
     * Stays null unless initialize runs with handleAudioFocus, and sessions created while it is
     * null are never registered for audio focus.
     */
    private var audioFocusManager: AudioFocusManager? = null

    /**
     * Set by stopAllBuffering and cleared by resumeAllBuffering or release; createPlaybackSession
     * only logs an error when it is true and still creates the session.
     */
    private var isSuspended: Boolean = false

    /**
     * The event takes the previous state before the field is overwritten, and listeners are called
     * synchronously in order; for example, initialize on a fresh service emits previousState
     * Uninitialized and newState Initialized.
     */
    private fun setState(value: PlaybackServiceState) {
        val event = PlaybackServiceEvent.PlaybackServiceStateEvent(
            previousState = state,
            newState = value
        )
        this.state = value
        for (listener: PlaybackServiceListener in listeners) {
            listener.onEvent(event)
        }
    }

    private fun verifyApplicationThread() {
        // check throws IllegalStateException, and the message lambda that reads the thread name
        // runs only when the call comes from a thread other than the main looper's.
        check(Looper.myLooper() == Looper.getMainLooper()) {
            val threadName = Thread.currentThread().name
            "ExoPlaybackService is accessed on the wrong thread: $threadName"
        }
    }

    override fun createDownloadSession(
        creationParameters: PlaybackSession.CreationParameters,
        mediaParameters: PlaybackSession.MediaParameters?
    ): DownloadSession {
        verifyApplicationThread()
        TODO("Not yet implemented")
    }

    override fun createPlaybackSession(
        creationParameters: PlaybackSession.CreationParameters,
        mediaParameters: PlaybackSession.MediaParameters?
    ): PlaybackSession {
        verifyApplicationThread()
        if (isSuspended) {
            logcat(LogPriority.ERROR) {
                "Creating playback session while buffering is suspended. " +
                    "Did you call resumeAllBuffering()?"
            }
        }
        // Stays null unless the creation parameters carry init parameters and initialize stored
        // service data; media parameters are added only in that case.
        var convivaSessionData: ConvivaSessionData? = null
        creationParameters.convivaInitParameters?.let { convivaInit ->
            convivaSessionData = serviceConvivaData?.copy()
            convivaSessionData?.addConvivaInitParameters(parameters = convivaInit)
            mediaParameters?.convivaMediaParameters?.let { convivaMedia ->
                convivaSessionData?.addConvivaMediaParameters(parameters = convivaMedia)
            }
        }
        val playbackSession = playbackSessionFactory.newInstance(
            creationParameters = creationParameters,
            mediaParameters = mediaParameters,
            exoPlaybackService = this,
            convivaSessionData = convivaSessionData,
        )
        // Registration happens before the count is incremented, and onSessionReleased reverses the
        // audio focus registration and the count.
        hdmiEventListener.addPlaybackSession(playbackSession)
        drmRepository.addPlaybackSession(playbackSession)
        audioFocusManager?.addPlaybackSession(playbackSession)
        sessionCount.incrementAndGet()
        return playbackSession
    }

    override fun deleteDownloadSession(contentId: String) {
        verifyApplicationThread()
        TODO("Not yet implemented")
    }

    override fun getAllDownloadSessions(): List<DownloadSession> {
        verifyApplicationThread()
        TODO("Not yet implemented")
    }

    fun getAvailablePlayersCount(): Int {
        verifyApplicationThread()
        // Delegates to the player cache, whose count drops when onSessionReleased lets it free
        // players.
        return playerCache.getAvailablePlayersCount()
    }

    override fun getDataSource(): PlaybackServiceDataSource {
        verifyApplicationThread()
        // A snapshot of the current state and the capabilities known so far, which may still be
        // empty before the asynchronous initialize work finishes.
        return PlaybackServiceDataSource(
            state = state,
            capabilities = mediaCapabilitiesInfoProvider.get(),
        )
    }

    override fun initialize(params: PlaybackService.Parameters) {
        verifyApplicationThread()
        // Logging is configured first, so everything logged afterwards in initialize uses the
        // requested level.
        initializeLogcat(params.logLevel)
        setState(value = PlaybackServiceState.Initialized)
        lifecycleListeners.forEach { listener: DefaultLifecycleObserver ->
            lifecycleOwner.lifecycle.addObserver(listener)
        }
        // Collection runs until release cancels the job or the lifecycle owner's scope ends.
        drmInfoJob = lifecycleOwner.lifecycleScope.launch {
            drmRepository.lastKnownHdcpLevelFlow.collect(
                collector = HdcpLevelCollector(
                    playbackService = this@ExoPlaybackService,
                )
            )
        }
        params.convivaServiceParameters?.let { convivaParameters ->
            serviceConvivaData = ConvivaSessionData(
                parameters = convivaParameters,
                playerName = "ExoPlayer-DMP",
            )
        }
        if (params.handleAudioFocus) {
            val audioManager = application.getSystemService(
                Context.AUDIO_SERVICE
            ) as AudioManager
            // Uses coroutineScope, so the manager's work runs on the main dispatcher under the
            // service's SupervisorJob.
            audioFocusManager = AudioFocusManager(
                audioManager = audioManager,
                scope = coroutineScope,
            )
        }
        // Capabilities are initialized only after the fetch returns, and if FetchPcs.execute
        // throws, this coroutine ends without initializing them.
        coroutineScope.launch {
            edgeService.pcsResponse = FetchPcs.execute(
                clientConfig = params.platformParameters.pcsClientConfig,
            )
            logcat(LogPriority.VERBOSE) {
                "PCS: ${edgeService.pcsResponse}"
            }
            mediaCapabilitiesInfoProvider.initialize()
        }
    }

    internal fun onSessionReleased(playbackSession: PlaybackSession) {
        verifyApplicationThread()
        audioFocusManager?.removePlaybackSession(playbackSession)
        // Example: with three sessions open, releasing one passes 2 to the cache, which decides on
        // that count whether players can be freed.
        val count = sessionCount.decrementAndGet()
        playerCache.releasePlayersIfPossible(playbackSessionCount = count)
    }

    override fun release() {
        verifyApplicationThread()
        sessionCount.set(0)
        // State is reset while subscribers are still registered, so they receive the Uninitialized
        // event before listeners.clear() removes them.
        setState(value = PlaybackServiceState.Uninitialized)
        drmInfoJob?.cancel()
        listeners.clear()
        mediaCapabilitiesInfoProvider.release()
        okHttpEventListenerFactory.clear()
        // Removing observers before releasing the preload handler and player cache stops lifecycle
        // callbacks from reaching helpers during teardown.
        for (listener in lifecycleListeners) {
            lifecycleOwner.lifecycle.removeObserver(listener)
        }
        preloadHandler.release()
        playerCache.release()
        audioFocusManager?.release()
        // Cleared so a later initialize starts with buffering not suspended, although no call to
        // the preload handler resumes loading here.
        isSuspended = false
        ServiceReleaseHook.onServiceReleased()
    }

    override fun renewPersistedContentKey(contentId: String) {
        verifyApplicationThread()
        TODO("Not yet implemented")
    }

    override fun restoreAllDownloadSessions(): List<DownloadSession> {
        verifyApplicationThread()
        TODO("Not yet implemented")
    }

    override fun resumeAllBuffering() {
        verifyApplicationThread()
        // Loading on the preload handler is re-enabled before the flag is cleared.
        preloadHandler.shouldContinueLoading(shouldContinue = true)
        isSuspended = false
    }

    fun setPreloadStrategy(strategy: PreloadStrategy) {
        verifyApplicationThread()
        preloadHandler.setPreloadStrategy(strategy)
    }

    override fun stopAllBuffering() {
        verifyApplicationThread()
        // Loading is stopped through the preload handler, and the flag only drives the warning in
        // createPlaybackSession.
        preloadHandler.shouldContinueLoading(shouldContinue = false)
        isSuspended = true
    }

    override fun subscribe(listener: PlaybackServiceListener) {
        verifyApplicationThread()
        // Subscribers receive later state events from setState and, through the shared collection,
        // events from the HDMI, noisy-audio and capabilities helpers.
        listeners.add(listener)
    }

    override fun unsubscribe(listener: PlaybackServiceListener) {
        verifyApplicationThread()
        listeners.remove(listener)
    }

    /**
     * Reads the state, the live session count and the suspension flag at call time, without the
     * thread check.
     */
    internal fun debugString() = "ExoPlaybackService(" +
            "state=$state, " +
            "sessions=${sessionCount.get()}, " +
            "isSuspended=$isSuspended" +
            ")"
}
