/*
 * Turns program-start events into program updates by reloading media items and building a new
 * playback session for each distinct program, and resumes or suspends the EventEdge session as the
 * lifecycle owner resumes or pauses. onProgramEvent pushes each new program into programSubject,
 * and observeProgramChanges maps every pushed program to a loadMediaItems chain. That chain
 * fetches items, may wait once for a changed item, then authorizes, requests ad data and creates
 * the playback session. initialize must run before lifecycle events are seen, and release cancels
 * pending starts and suspends EventEdge.
 */
package app.dmp.programchange

import app.config2.GamRequestData
import app.ads.AdRequestProvider as AdvertisingInfoService
import creationanalytics.CreationAnalyticsTracker
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import authentication.AuthenticationManager
import app.model.AuthorizationPayload
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.ProgramInfo
import com.jalnovo.sdk.events.EventsSdk
import com.jalnovo.sdk.service.InvalidStateException
import com.jalnovo.sdk.session.SessionApi
import datasource.DataSourceManager
import app.dss.SdkSessionProvider as DssSessionHandler
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import media.MediaItem2 as MediaItem
import app.playback.MediaDataSourceData
import playbacksetup.createPlaybackSession
import playbacksetup.fetchMediaItems
import playbacksetup.getCachedNetworkIdAndAuth
import playbacksetup.getIma
import playbacksetup.selectMediaItem
import player.ProgramDataSource
import programmetadata.toMediaSession
import programupdate.ProgramResult
import rxutils.retryIf
import app.session.SessionManager

/**
 * A [ProgramDataSource] that turns program events from DMP into program updates and keeps the
 * EventEdge SDK resumed while the app is in the foreground.
 */
class DmpProgramChangeMonitor(
    private var currentMediaItem: MediaItem,
    private val mediaDataSourceData: MediaDataSourceData,
    private val dssSessionHandler: DssSessionHandler,
    private val dataSourceManager: DataSourceManager,
    private val authenticationManager: AuthenticationManager,
    private val advertisingInfoService: AdvertisingInfoService,
    private val sessionManager: SessionManager,
    private val creationAnalyticsTracker: CreationAnalyticsTracker,
    private val lifecycleOwner: LifecycleOwner = ProcessLifecycleOwner.get(),
    private val ioScheduler: Scheduler = Schedulers.io(),
    private val timerScheduler: Scheduler = Schedulers.computation(),
    private val mainThreadScheduler: Scheduler = AndroidSchedulers.mainThread(),
) : ProgramDataSource {

    /**
     * The last program emitted, used to skip duplicates.
     */
    private var currentProgram: ProgramInfo? = null

    /**
     * Whether an unchanged media item may be reloaded once after a delay.
     */
    private var retryAllowed = true

    /**
     * Programs received from DMP events.
     */
    private val programSubject = PublishSubject.create<ProgramInfo>()

    /**
     * Holds the start, stop and observer-registration subscriptions; clearing it in release
     * cancels a start still waiting for the session.
     */
    private val disposables = CompositeDisposable()

    private fun onLifecycleEvent(event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                startEventEdgeSdk()
            }

            Lifecycle.Event.ON_PAUSE -> {
                stopEventEdgeSdk()
            }

            else -> {
            }
        }
    }

    /**
     * Registers a lifecycle observer to start EventEdge when foregrounded and stop when backgrounded
     */
    private fun registerLifecycleObserver() {
        // Lifecycle observers must be added on the main thread. When the owner is already resumed
        // at registration, the registry replays events up to its current state, so ON_RESUME still
        // starts EventEdge.
        lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Unregisters the lifecycle observer when being released
     */
    private fun unregisterLifecycleObserver() {
        lifecycleOwner.lifecycle.removeObserver(lifecycleObserver)
    }

    /**
     * Check to see if this throwable originated from a "websocket not idle" error exception.
     */
    private fun Throwable.isWebsocketNotIdle(): Boolean {
        // Any one error with that code is enough, so an exception with an empty error list gives
        // false.
        return this is InvalidStateException && errors.any { it.code == "websocket.not.idle" }
    }

    /**
     * Logging hook; currently a no-op.
     */
    private fun logMessage(message: String?, throwable: Throwable? = null) {
    }

    private fun logStartError(throwable: Throwable) {
        Log.e(TAG, "Error starting EventEdge SDK", throwable)
    }

    /**
     * Method to expose program changes.
     */
    override fun observeProgramChanges(): Observable<ProgramResult> {
        // With flatMap, a new program starts a new load without cancelling an earlier one, and
        // results arrive in completion order. Programs pushed while nobody subscribes are dropped
        // by the PublishSubject.
        return programSubject.flatMap { loadMediaItems().toObservable() }
    }

    override fun onProgramEvent(event: PlaybackSessionEvent.ProgramEvent) {
        if (event is PlaybackSessionEvent.ProgramStartedEvent) {
            // don't emit a duplicate of the current program
            if (currentProgram != event.program) {
                logMessage("Emitting new program from DMP event $event")
                programSubject.onNext(event.program)
                // Recorded even with no subscriber, so a repeat of this program is skipped later
                // either way.
                currentProgram = event.program
            }
        }
    }

    /**
     * Resumes EventEdge and listens for its events.
     */
    private fun startEventEdgeSdk() {
        // Listening begins only after the resume succeeds, and any error along the chain is only
        // logged.
        dssSessionHandler.readySession
            .flatMap { session ->
                startEventEdge(session)
            }
            .doOnSuccess {
                // runBlocking keeps the subscribing IO thread waiting until listen returns.
                launchListenCoroutine(it)
            }
            .subscribeOn(ioScheduler)
            .subscribeBy(onError = { logStartError(it) })
            .addTo(disposables)
    }

    override fun initialize() {
        // Registration is moved to the main thread whatever thread the caller is on.
        Completable.fromAction {
            registerLifecycleObserver()
        }.subscribeOn(mainThreadScheduler)
            .subscribeBy().addTo(disposables)
    }

    /**
     * Suspends EventEdge.
     */
    private fun stopEventEdgeSdk() {
        dssSessionHandler.readySession
            .flatMapCompletable { session ->
                stopEventEdge(session)
            }
            .subscribeOn(ioScheduler)
            .subscribeBy().addTo(disposables)
    }

    /**
     * Suspends EventEdge, unregisters the lifecycle observer and clears the subscriptions.
     */
    override fun release() {
        // Unlike dispose, clear leaves the composite usable, so the stop and unregister
        // subscriptions added just after are kept and run.
        disposables.clear()
        stopEventEdgeSdk()
        // unregister from the main thread
        Completable.fromAction {
            unregisterLifecycleObserver()
        }.subscribeOn(mainThreadScheduler).subscribeBy()
            .addTo(disposables)
    }

    private fun startEventEdge(api: SessionApi): Single<EventsSdk> {
        // doOnEvent sees null on success or the error on failure. retryIf resubscribes only for
        // the websocket-not-idle error, with 3 passed as its limit, so other errors fail at once.
        return api.resumeEventEdge()
            .doOnEvent { throwable: Throwable? ->
                logMessage("Starting EventEdge SDK $throwable")
            }
            .retryIf(3) { it.isWebsocketNotIdle() }
            .andThen(dssSessionHandler.eventsSdk)
            .doOnSuccess {
                logMessage("EventEdge SDK started")
            }
    }

    private fun stopEventEdge(api: SessionApi): Completable {
        logMessage("Stopping EventEdge SDK")
        return api.suspendEventEdge()
    }

    private fun launchListenCoroutine(eventsSdk: EventsSdk) {
        runBlocking {
            eventsSdk.listen()
            logMessage("Connected to EventEdge SDK")
        }
    }

    /**
     * Built during construction, so the same instance reaches both addObserver and removeObserver
     * and removal matches.
     */
    private val lifecycleObserver = LifecycleEventObserver { _, event: Lifecycle.Event ->
        onLifecycleEvent(event)
    }

    // Loads the media items and builds a program update for the selected one
    private fun loadMediaItems(): Single<ProgramResult> {
        // Example: retryAllowed is true and the first fetched item has the current item's id. The
        // flag becomes false and a reload runs two minutes later. If that reload returns the same
        // id again, the else branch runs, resets the flag and creates the session anyway. An
        // unchanged item therefore waits at most one extra delay.
        return fetchMediaItems(mediaDataSourceData, dataSourceManager, creationAnalyticsTracker).flatMap { mediaItems ->
            val mediaItem = selectMediaItem(mediaItems) { mediaItemList -> mediaItemList.first() }
            if (mediaItem.id == currentMediaItem.id && retryAllowed) {
                retryAllowed = false
                reloadMediaItems()
            } else {
                currentMediaItem = mediaItem
                retryAllowed = true
                createSession()
            }
        }
    }

    // The same media item came back: load once more after two minutes
    private fun reloadMediaItems(): Single<ProgramResult> {
        // The delay runs on timerScheduler, and the reload passes through the same id check.
        return Single.timer(2, TimeUnit.MINUTES, timerScheduler).flatMap {
            loadMediaItems()
        }
    }

    private fun createSession(): Single<ProgramResult> {
        // Captured into a local so that another load changing the field cannot switch the item
        // mid-chain.
        val selectedItem = currentMediaItem
        // Steps run in order: cached network id and authorization, then ad request data from
        // getIma, then the playback session. An error at any step fails this program's update.
        return getCachedNetworkIdAndAuth(selectedItem, authenticationManager, creationAnalyticsTracker)
            .flatMap { authorizationPayload: AuthorizationPayload ->
                createSessionWithAuth(selectedItem, authorizationPayload)
            }.flatMap { (mediaItem, authorizationPayload, gamRequestData) ->
                createMediaSession(mediaItem, authorizationPayload, gamRequestData)
            }
    }

    private fun createSessionWithAuth(
        mediaItem: MediaItem,
        authorizationPayload: AuthorizationPayload
    ): Single<Triple<MediaItem, AuthorizationPayload, GamRequestData>> {
        return getIma(advertisingInfoService, mediaItem, authorizationPayload)
    }

    private fun createMediaSession(
        mediaItem: MediaItem,
        authorizationPayload: AuthorizationPayload,
        gamRequestData: GamRequestData
    ): Single<ProgramResult> {
        // The created session value is discarded, and the result is built from the media item
        // alone.
        return createPlaybackSession(
            mediaItem,
            gamRequestData,
            sessionManager,
            creationAnalyticsTracker,
            authorizationPayload
        ).map { _ ->
            buildProgramChangeEvent(mediaItem)
        }
    }

    private fun buildProgramChangeEvent(
        currentMediaItem: MediaItem
    ): ProgramResult {
        logMessage("Emitting ProgramChangeMetadataUpdate event")

        // The parameter shadows the field, so the item passed in is used.
        val playbackSession = currentMediaItem.toMediaSession(creationAnalyticsTracker.trackingContext())

        // The metadata is copied into a new LinkedHashMap in the source map's iteration order, so
        // the result does not share the item's own map.
        return ProgramResult(playbackSession, LinkedHashMap(currentMediaItem.metadata))
    }

    companion object {
        private const val TAG = "DmpProgramChangeMonitor"
    }
}
