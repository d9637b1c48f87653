/*
 * Adapts a Player2 engine to the VideoPlayer interface and fans its events out to a list of
 * PlaybackListener plugins, with an optional AdsManager shifting positions and durations around ad
 * breaks. Construction configures the engine, starts the ads manager and subscribes to program
 * data, playback state, errors and audio focus. loadThumbnail then loads media; on success,
 * onPlayerReady adds the position, stall, completion, quality, resolution, frame and ad
 * subscriptions. Errors from the engine, from plugins and from errorSubject meet in one shared
 * stream, and errors of FAILURE severity stop playback. On audio focus loss the player is either
 * muted, which the ducked flag tracks, or paused, and resumeMode records which one the next gain
 * undoes.
 */
package app.player5

import android.os.SystemClock
import android.view.SurfaceHolder
import android.view.View
import app.ads.AdBreak
import app.ads.AdInfo
import app.ads.AdsManager
import app.audiofocus.AudioFocusEvent
import app.audiofocus.AudioFocusManager2
import app.audiofocus.AudioFocusMode
import app.bitrate.Bitrate
import app.errors.ErrorSeverity
import app.errors.mapping.ErrorMapper
import app.frames.FrameInfo
import app.playback.events.PlaybackListener
import app.playback.events.TransformingPlaybackListener
import app.playback.timing.PlaybackSnapshot
import app.player.Player2
import app.player.api.VideoPlayer
import app.player.config.PlaybackConfig
import app.player.config.ControlConfig
import app.player.config.StreamType
import app.player.events.PlayerEventMapper
import app.player.model.AdInfoMapper
import app.player.model.PlayerConfigurationInfo
import app.player.model.ProgramDataResult
import app.player.model.ResumeMode
import app.player.state.PlaybackState2
import app.player.state.PlayerEvent
import app.quality.QualityInfo
import app.rx.AppSchedulers
import app.source.AdsSource
import app.thumbnails.ThumbnailManager
import com.evtetec.media.common.error.MediaException
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Wraps a media player engine and various plugins.
 */
class MediaPlayerController(
    playerConfigurationInfo: PlayerConfigurationInfo,
    private val walkman: Player2,
    private val playerPlugins: List<PlaybackListener>,
    override val adsManager: AdsManager?,
    private val adsSource: AdsSource?,
    programDataSource: ConfigSource?,
    private val playerUiConfiguration: PlaybackConfig,
    override var audioFocusMode: AudioFocusMode,
    private val audioFocusManager: AudioFocusManager2,
    private val mediaId: String,
    private val thumbnailManager: ThumbnailManager
) : VideoPlayer {
    /**
     * True while the player is muted for focus loss; it is set and cleared only in updateDucking,
     * which notifies plugins on each change.
     */
    private var ducked = false
    private val disposables = CompositeDisposable()
    /**
     * Records what onAudioFocusGain must undo: AUDIO restores volume, VIDEO restarts playback and
     * NONE does nothing. It is reset to NONE after every gain.
     */
    private var resumeMode = ResumeMode.NONE
    /**
     * Completed by release to end the stream from getPlaybackStateObservable through takeUntil.
     */
    private val releaseSignal: PublishSubject<Unit> = PublishSubject.create()
    /**
     * Uptime in milliseconds of the last pause; the initial -1 makes the 500 ms check in
     * startPlayback pass on a first start.
     */
    private var pausedAtMillis: Long = -1

    /**
     * Lets this class push its own errors (program data, audio focus, focus refused) into the same
     * stream as engine errors.
     */
    private val errorSubject: PublishSubject<MediaException> = PublishSubject.create()
    /**
     * share() keeps a single subscription to the merged sources however many callers use
     * getErrorEvents, so each error is multicast to every subscriber.
     */
    private val mergedEvents: Observable<MediaException> = Observable.merge(
        mutableListOf<Observable<MediaException>>(
            walkman.observeErrors(),
            errorSubject.hide()
        ).apply {
            // Plugins that return no error stream are skipped; the plugin list is read only once,
            // at construction.
            playerPlugins.forEach { listener ->
                val stream = listener.getStream()
                if (stream != null) {
                    add(stream)
                }
            }
        }
    ).share()

    private val playbackStates = walkman.observeSeeks().share()
    private val stallEvents = walkman.observeSegments().share()
    private val contentCompletions = walkman.observeTracks().share()
    private val programNames: PublishSubject<String> = PublishSubject.create()
    private val volumeChanges: PublishSubject<Pair<Float, Float>> = PublishSubject.create()

    /**
     * Init blocks and property initializers run in declaration order, so the engine is configured
     * before the ads manager starts and before any subscription below.
     */
    init {
        walkman.applyConfiguration(playerConfigurationInfo.engineConfiguration)
    }

    /**
     * Directly mapped from [playerConfigurationInfo]
     */
    private val playbackMode: ControlConfig = playerConfigurationInfo.controlConfig

    init {
        adsManager?.initialize()
        if (programDataSource != null) {
            // Program data is fetched on the background scheduler; success, failure and stream
            // errors are all routed to onProgramDataResult or errorSubject, never thrown.
            disposables.add(
                programDataSource.observeProgramData()
                    .subscribeOn(AppSchedulers.background())
                    .subscribe(
                        { onProgramDataResult(it) },
                        { errorSubject.onNext(ErrorMapper.fromThrowable(it)) }
                    )
            )
        }
        // Keeps playbackState current for getPlaybackState until release ends the stream.
        disposables.add(
            getPlaybackStateObservable().subscribe(
                { updatePlaybackState(it) },
                { log("Error reading playback status", it) }
            )
        )
        // Errors whose severity passes the WARNING filter go to onMediaError, which stops playback
        // on FAILURE.
        disposables.add(subscribeWithLabel(getErrorEvents(ErrorSeverity.WARNING), { onMediaError(it) }, "error observable"))
        // Ad errors only reach plugins and never stop playback.
        adsManager?.let { manager ->
            disposables.add(subscribeWithLabel(manager.observeErrors(), { onAdError(it) }, "ad error observable"))
        }
        subscribeToAudioFocus()
    }

    // Assigned after the subscriptions above, so it starts out unknown even if a state was emitted synchronously.
    private var playbackState = PlaybackState2.UNKNOWN

    private fun updatePlaybackState(state: PlaybackState2) {
        playbackState = state
    }

    /**
     * Success notifies each plugin and then publishes the program name for getTrackNameObservable;
     * Failure is mapped into errorSubject and so reaches onMediaError like engine errors; Empty is
     * ignored.
     */
    private fun onProgramDataResult(result: ProgramDataResult) {
        when (result) {
            is ProgramDataResult.Success -> {
                for (plugin in playerPlugins) {
                    plugin.onProgramData(result.programData, result.metadata, false)
                }
                programNames.onNext(result.programData.name ?: "")
                log("Successful checkProgramData request: ${result.programData}")
            }
            is ProgramDataResult.Failure -> errorSubject.onNext(ErrorMapper.fromThrowable(result.error))
            ProgramDataResult.Empty -> Unit
        }
    }

    /**
     * Every plugin hears about each error that passed the filter, with isFatal set only for
     * FAILURE; stop runs only in that case, after all plugins are notified.
     */
    private fun onMediaError(error: MediaException) {
        val isFatal = error.severity == ErrorSeverity.FAILURE
        for (plugin in playerPlugins) {
            plugin.onError(error, error.reason.title, error.message ?: "", error.instrumentationCode, isFatal)
        }
        if (error.severity == ErrorSeverity.FAILURE) {
            stop()
        }
    }

    private fun onAdError(error: Exception) {
        for (plugin in playerPlugins) {
            plugin.onAdError(error, null)
        }
    }

    override fun getTransformingPlugins(): List<TransformingPlaybackListener> =
        playerPlugins.filterIsInstance<TransformingPlaybackListener>()

    /**
     * programNames does not replay, so a subscriber only sees names published after it subscribes.
     */
    override fun getTrackNameObservable(): Observable<String> = programNames.share()

    /**
     * Forwards the five QualityInfo values to each listener in the given list; it is called with
     * the full plugin list after loading, after each ad break and on each statistics update.
     */
    fun notifyQualityUpdated(impressionBus: List<PlaybackListener>, bufferUnderrunBus: QualityInfo) {
        for (listener in impressionBus) {
            listener.onTimingUpdate(
                bufferUnderrunBus.bitrate,
                bufferUnderrunBus.averageBitrate,
                bufferUnderrunBus.peakBitrate,
                bufferUnderrunBus.bufferLength,
                bufferUnderrunBus.droppedFrames
            )
        }
    }

    override fun seekTo(position: Int, synchronized: Boolean) {
        for (plugin in playerPlugins) {
            plugin.onVolumeChanged(position)
        }
    }

    override fun getUiConfiguration(): PlaybackConfig = playerUiConfiguration

    override fun getVolumeObservable(): Observable<Pair<Float, Float>> = volumeChanges.hide()

    /**
     * interval waits one period before the first reading, and distinctUntilChanged drops repeats:
     * readings of 5000, 5000 and 6000 emit only 5000 and 6000, so a paused player stays silent.
     */
    override fun observePosition(period: Long, timeUnit: TimeUnit): Observable<Int> {
        return Observable.interval(period, timeUnit).map { getCurrentPosition() }.distinctUntilChanged()
    }

    /**
     * The error enters errorSubject and so reaches getErrorEvents subscribers, including
     * onMediaError when its severity passes the WARNING filter.
     */
    fun notifyAudioFocusUnavailable() {
        errorSubject.onNext(ErrorMapper.fromMessage("Unable to acquire audio focus", errorCode = "10000"))
    }

    /**
     * The last value seen by the state subscription, or UNKNOWN before any arrives.
     */
    override fun getPlaybackState(): PlaybackState2 = playbackState

    fun requiresFocusOnlyWhenUnmuted(): Boolean =
        audioFocusMode == AudioFocusMode.AUDIO_FOCUS_ONLY_WHEN_NOT_MUTED

    /**
     * Seeks only when playbackMode is ControlConfig.ALL and no ad is playing; otherwise the call
     * is ignored. The target is mapped through the ads manager first.
     */
    override fun seekTo(timeMillis: Int) {
        if (shouldHandleAds()) {
            if (adsManager?.isPlayingAd() == true) return
            walkman.seekTo(adjustForAds(timeMillis))
        }
    }

    /**
     * Without an ads manager the position is returned unchanged.
     */
    fun adjustForAds(position: Int) = adsManager?.adjustPosition(position) ?: position

    /**
     * Both channels above zero count as focus held and both at or below zero as focus lost; a mix
     * such as (0f, 1f) is neither, so no focus or ducking state changes. When
     * shouldRequestAudioFocus returns false, neither the engine volume nor the volume stream
     * changes.
     */
    fun setVolumeInternal(left: Float, right: Float, loadingChanged: Boolean = false) {
        val hasFocus = left > 0f && right > 0f
        val lostFocus = left <= 0f && right <= 0f
        if (!shouldRequestAudioFocus(hasFocus, lostFocus, loadingChanged)) return

        walkman.setVolumeRange(left, right)

        // Ducking is updated only after the engine has the new volume, and the pair is published
        // last.
        updateDucking(hasFocus, lostFocus)

        volumeChanges.onNext(left to right)
    }

    fun adjustDurationForAds(duration: Int) = adsManager?.adjustDuration(duration) ?: duration

    fun getStallEvents(): Observable<PlayerEvent> = stallEvents

    /**
     * By Kotlin precedence the check is (only-when-unmuted mode and not ducked) or
     * AUDIO_FOCUS_ALWAYS, and only then is focus requested. A refused request reports an error and
     * leaves ads and engine untouched, while other modes or a ducked player start without asking.
     */
    fun startPlayback(z: Boolean) {
        if ((requiresFocusOnlyWhenUnmuted() && !isDucked() || audioFocusMode == AudioFocusMode.AUDIO_FOCUS_ALWAYS) &&
            !audioFocusManager.requestFocus(mediaId)
        ) {
            notifyAudioFocusUnavailable()
            return
        }

        adsManager?.start()

        // A live stream paused for more than 500 ms jumps to the default position: paused at 10000
        // and started at 10300 keeps its place, while a start at 10600 jumps.
        if (getUiConfiguration().streamType == StreamType.LIVE &&
            SystemClock.uptimeMillis() - pausedAtMillis > 500L
        ) {
            walkman.seekToDefaultPosition()
        }

        // The ads manager has already been started; plugins are told after the engine starts, with
        // z and whether an ad is playing, and then notifyBuffering(true) runs.
        walkman.start()

        for (plugin in playerPlugins) {
            plugin.onPlaybackStarted(getCurrentPosition(), z, adsManager?.isPlayingAd() == true)
        }

        notifyBuffering(true)
    }

    /**
     * Does nothing without an ads manager. Each call adds a new set of subscriptions, held until
     * release disposes them.
     */
    fun subscribeAdEvents() {
        val nonNullableAdsManager = adsManager ?: return

        disposables.addAll(
            subscribeWithLabel(nonNullableAdsManager.observeAdBreakStarted(), { onAdBreakStarted(it) }, "ad break started"),
            subscribeWithLabel(nonNullableAdsManager.observeAdBreakCompleted(), { onAdBreakEnded(it) }, "ad break completed"),
            subscribeWithLabel(
                nonNullableAdsManager.observeAdBreakCompleted().delay(100L, TimeUnit.MILLISECONDS),
                { onAdBreakContentCompleted() },
                "ad break completed bitrate"
            ),
            subscribeWithLabel(nonNullableAdsManager.observeAdStarted(), { onAdStarted(it) }, "ad started"),
            subscribeWithLabel(nonNullableAdsManager.observeAdCompleted(), { onAdCompleted(it) }, "ad completed"),
            subscribeWithLabel(
                nonNullableAdsManager.observeAdProgress().distinctUntilChanged(),
                { onAdTrackProgress(it) },
                "ad progress"
            )
        )
    }

    private fun onAdBreakStarted(adBreak: AdBreak) {
        for (plugin in playerPlugins) {
            plugin.onAdBreakStarted(getCurrentPosition(), AdInfoMapper.fromAdBreak(adBreak))
        }
    }

    private fun onAdBreakEnded(adBreak: AdBreak) {
        for (plugin in playerPlugins) {
            plugin.onAdBreakCompleted(getCurrentPosition(), AdInfoMapper.fromAdBreak(adBreak))
        }
    }

    private fun onAdBreakContentCompleted() {
        notifyQualityUpdated(playerPlugins, walkman.getStreamQuality())
    }

    private fun onAdStarted(adInfo: AdInfo) {
        for (plugin in playerPlugins) {
            plugin.onAdStarted(AdInfoMapper.fromAdInfo(adInfo))
        }
    }

    private fun onAdCompleted(adInfo: AdInfo) {
        for (plugin in playerPlugins) {
            plugin.onAdCompleted(AdInfoMapper.fromAdInfo(adInfo))
        }
    }

    /**
     * Only the second value of the progress pair is forwarded; distinctUntilChanged upstream drops
     * repeated pairs.
     */
    private fun onAdTrackProgress(progress: Pair<Int, Int>) {
        val position = progress.second
        for (plugin in playerPlugins) {
            plugin.onAdProgress(position)
        }
    }

    /**
     * Called from onPlayerReady once loading succeeds; each stream's errors are logged instead of
     * thrown, and all six disposables are kept until release.
     */
    fun subscribeEvents() {
        val positionUpdates = subscribeWithLabel(observePosition(1000L, TimeUnit.MILLISECONDS), { onTick(it) }, "position update")
        val stallUpdates = subscribeWithLabel(getStallEvents(), { onStalling(it) }, "stalling update")
        val completions = subscribeWithLabel(getContentCompletions(), { onPlaybackCompleted() }, "content completion")
        val qualityUpdates = subscribeWithLabel(getPlaybackStatistics(), { notifyQualityUpdated(playerPlugins, it) }, "stream quality update")
        val resolutionUpdates = subscribeWithLabel(getVideoResolution(), { onVideoSizeChanged(it) }, "video resolution updated")
        val frameInfoUpdates = subscribeWithLabel(walkman.observeFrameInfo(), { onFirstFrameInfo(it) }, "priv frame info update")
        disposables.addAll(positionUpdates, stallUpdates, completions, qualityUpdates, frameInfoUpdates, resolutionUpdates)
    }

    private fun onTick(position: Int) {
        for (plugin in playerPlugins) {
            plugin.onPositionChanged(position)
        }
    }

    /**
     * The snapshot carries only the current position, with zero for its other two values.
     */
    private fun onStalling(event: PlayerEvent) {
        for (plugin in playerPlugins) {
            plugin.onStalled(
                getCurrentPosition(),
                PlayerEventMapper.map(event),
                PlaybackSnapshot(getCurrentPosition(), 0L, 0)
            )
        }
    }

    private fun onPlaybackCompleted() {
        for (plugin in playerPlugins) {
            plugin.onContentCompleted(getCurrentPosition())
        }
    }

    private fun onVideoSizeChanged(size: Pair<Int, Int>) {
        val (width, height) = size
        for (plugin in playerPlugins) {
            plugin.onVideoSizeChanged(width, height)
        }
    }

    private fun onFirstFrameInfo(info: FrameInfo) {
        for (plugin in playerPlugins) {
            plugin.onPrivFrame(info.owner to info.data)
        }
    }

    /**
     * The target time is 0 for live streams or a request at 0; otherwise it is ads-adjusted, and
     * only a nonzero target goes to setStartPosition. Plugins get the unadjusted request: if the
     * ads manager mapped 30000 to 45000, the engine would load at 45000 while plugins see 30000.
     */
    override fun loadThumbnail(timeMillis: Int): Single<VideoPlayer> {
        getAdsSource()?.initialize()

        val adAdjustedTime = if (timeMillis != 0 && getUiConfiguration().streamType != StreamType.LIVE) adjustForAds(timeMillis) else 0
        if (adAdjustedTime != 0) {
            adsManager?.setStartPosition(adAdjustedTime)
        }

        for (plugin in playerPlugins) {
            plugin.onLoadStarted(if (getUiConfiguration().streamType != StreamType.LIVE) timeMillis else 0)
        }

        // onErrorResumeNext comes after doOnSuccess, so an exception thrown inside onPlayerReady
        // is also mapped through ErrorMapper; the Single finally yields this controller.
        return walkman.loadThumbnail(adAdjustedTime)
            .doOnSuccess { onPlayerReady() }
            .onErrorResumeNext { throwable: Throwable -> Single.error(ErrorMapper.fromThrowable(throwable)) }
            .map<VideoPlayer> { this }
    }

    /**
     * Plugins get session, metadata and an initial quality before the event subscriptions that
     * send later updates, and the thumbnail manager is bound last.
     */
    private fun onPlayerReady() {
        for (listener in playerPlugins) {
            listener.onResolutionChanged(walkman.getPlaybackSession(), walkman.getPlaybackMetadata())
        }

        notifyQualityUpdated(playerPlugins, walkman.getStreamQuality())

        subscribeEvents()
        subscribeAdEvents()

        getThumbnailManager().bind(this)
    }

    override fun isDucked(): Boolean = ducked

    /**
     * Same gating and ads mapping as seekTo(timeMillis).
     */
    override fun seek(timeMillis: Int) {
        if (shouldHandleAds()) {
            if (adsManager?.isPlayingAd() == true) return
            walkman.seekTo(adjustForAds(timeMillis))
        }
    }

    override fun isPlaying(): Boolean = walkman.isPlaying()

    override fun notifyBufferPercent(i: Int) {
        for (plugin in playerPlugins) {
            plugin.onBufferChanged(i)
        }
    }

    override fun setMuted(z: Boolean) {
        getAdsSource()?.setMuted(z)

        for (plugin in playerPlugins) {
            plugin.onSeekingChanged(z)
        }
    }

    fun notifyBuffering(isLoading: Boolean) {
        for (listener in playerPlugins) {
            listener.onPlayingChanged(isLoading)
        }
    }

    override fun setVideoView(view: View?) {
        walkman.attachView(view)
    }

    /**
     * The engine duration passed through the ads manager, unchanged without one.
     */
    override fun getDuration(): Int = adjustDurationForAds(walkman.getDuration())

    override fun getContentCompletions(): Observable<VideoPlayer> = contentCompletions.map<VideoPlayer> { this }

    /**
     * True with no ads manager, with no ad playing, or with a pausable ad; otherwise pause does
     * nothing.
     */
    fun isAdSafeToPause(): Boolean =
        adsManager == null || !adsManager.isPlayingAd() || adsManager.isPausable()

    override fun setLooping(z: Boolean) {
        walkman.setLooping(z)
    }

    /**
     * Returns false only when un-muting a ducked player in only-when-unmuted mode and focus is
     * refused; an error is then emitted and the caller skips the volume change. Muting a
     * non-ducked player in that mode abandons focus unless loadingChanged is true, as it is when
     * called from onAudioFocusLoss.
     */
    fun shouldRequestAudioFocus(hasFocus: Boolean, lostFocus: Boolean, loadingChanged: Boolean): Boolean {
        val shouldNotifyAudioLost = lostFocus && !isDucked() && requiresFocusOnlyWhenUnmuted()
        if (hasFocus && isDucked() && requiresFocusOnlyWhenUnmuted()) {
            val availabilityCheck = audioFocusManager.requestFocus(mediaId)
            if (!availabilityCheck) {
                notifyAudioFocusUnavailable()
                return false
            }
        }

        if (shouldNotifyAudioLost && !loadingChanged) {
            audioFocusManager.abandonFocus(mediaId)
        }

        return true
    }

    override fun setAutoPlay(z: Boolean) {
        walkman.setAutoPlay(z)
    }

    /**
     * Each subscription gets an error handler, so a failing stream does not raise RxJava's
     * missing-handler error; the label goes into the log message.
     */
    fun <T : Any> subscribeWithLabel(observable: Observable<T>, block: (observableType: T) -> Unit, s: String): Disposable {
        return observable
            .subscribe({ block(it) }, { log("Error on $s", it) })
    }

    override fun setSurfaceHolder(holder: SurfaceHolder?) {
        walkman.attachSurface(holder)
    }

    /**
     * Track completions become ENDED states, and completing releaseSignal ends the merged stream.
     */
    override fun getPlaybackStateObservable(): Observable<PlaybackState2> {
        return Observable.merge(
            walkman.observeStates(),
            walkman.observeTracks().map { PlaybackState2.ENDED }
        ).takeUntil(releaseSignal)
    }

    override fun setVolume(left: Float, right: Float) = setVolumeInternal(left, right)

    override fun getVideoResolution(): Observable<Pair<Int, Int>> = walkman.observeVideoResolution()

    /**
     * Plugins are notified only on a real change: un-ducking needs focus held and ducking needs
     * focus lost, so repeated calls in the same state do nothing.
     */
    fun updateDucking(hasFocus: Boolean, lostFocus: Boolean) {
        if (hasFocus && isDucked()) {
            ducked = false
            for (listener in playerPlugins) {
                listener.onLoadingChanged(isDucked())
            }
        } else if (lostFocus && !isDucked()) {
            ducked = true
            for (listener in playerPlugins) {
                listener.onLoadingChanged(isDucked())
            }
        }
    }

    /**
     * combineLatest emits nothing until all five sources have emitted, then a new QualityInfo
     * whenever any of them emits.
     */
    override fun getPlaybackStatistics(bitrate: Bitrate): Observable<QualityInfo> {
        return Observables.combineLatest(
            walkman.observeMarkers(bitrate),
            walkman.observeCues(bitrate),
            walkman.observeEvents(),
            walkman.observeAds(),
            walkman.observeSubtitles()
        ) { t1, t2, t3, t4, t5 -> QualityInfo(t1, t2, t3, t4, t5) }
    }

    /**
     * Any other ControlConfig value turns off seek, seekTo, seekAsync and the rewind in
     * restartPlayback.
     */
    fun shouldHandleAds(): Boolean = playbackMode == ControlConfig.ALL

    /**
     * The uptime stored here drives the live-stream jump in startPlayback; a blocked pause leaves
     * it unchanged.
     */
    override fun pause() {
        if (isAdSafeToPause()) {
            pausedAtMillis = SystemClock.uptimeMillis()
            walkman.pause()
            for (plugin in playerPlugins) {
                plugin.onCompleted(getCurrentPosition())
            }
        }
    }

    override fun setParameters(parameters: Map<*, *>) {
    }

    /**
     * Errors from the focus stream become MediaExceptions in errorSubject.
     */
    fun subscribeToAudioFocus() {
        val disposable = audioFocusManager.observeFocusEvents().subscribe(
            { onAudioFocusEvent(it) },
            { errorSubject.onNext(ErrorMapper.fromThrowable(it)) }
        )
        disposables.add(disposable)
    }

    /**
     * Each call filters the shared stream anew, and severity.includes decides which error
     * severities pass.
     */
    override fun getErrorEvents(severity: ErrorSeverity): Observable<MediaException> {
        return mergedEvents.filter { severity.includes(it.severity) }
    }

    /**
     * Focus is abandoned and plugins are notified while the engine is still alive; ads,
     * thumbnails, ad source and engine are then released before releaseSignal ends the state
     * stream, and subscriptions are disposed last.
     */
    override fun release() {
        audioFocusManager.abandonFocus(mediaId)

        for (plugin in playerPlugins) {
            plugin.onTrackChanged(getCurrentPosition())
        }

        adsManager?.release()
        getThumbnailManager().release()
        getAdsSource()?.release()

        walkman.release()
        releaseSignal.onComplete()

        disposables.dispose()
    }

    override fun hasActiveAds(): Boolean = getAdsSource()?.isActive() == true

    override fun start() {
        startPlayback(false)
    }

    /**
     * Also reached from onMediaError on FAILURE. Focus is abandoned before the engine stops, and
     * plugins get the position read after stopping.
     */
    override fun stop() {
        audioFocusManager.abandonFocus(mediaId)
        walkman.stop()

        for (plugin in playerPlugins) {
            plugin.onStopped(getCurrentPosition())
        }
    }

    /**
     * Never emits or completes.
     */
    override fun getBufferUpdates(): Observable<Any> = Observable.never()

    /**
     * The rewind to 0 happens only when ads handling is on and no ad is playing, but startPlayback
     * runs either way, with z true.
     */
    override fun restartPlayback() {
        seek(0)
        startPlayback(true)
    }

    /**
     * With ads handling on and no ad playing, the ads manager seeks if present; otherwise the
     * engine loads the manifest at the adjusted time. The element is dropped, leaving only
     * completion or error, and any other case completes at once without moving.
     */
    override fun seekAsync(timeMillis: Int): Completable =
        if (shouldHandleAds() && adsManager?.isPlayingAd() != true) {
            val adjustedTime = adjustForAds(timeMillis)
            (adsManager?.seek(adjustedTime, this)
                ?: walkman.loadManifest(adjustedTime))
                .ignoreElement()
        } else Completable.complete()

    /**
     * The body is empty, so messages and errors passed here are discarded.
     */
    fun log(s: String, error: Throwable? = null) {}

    override fun getAdsSource(): AdsSource? = adsSource

    /**
     * Full and transient loss both go to onAudioFocusLoss and differ only in whether focus is
     * abandoned there.
     */
    private fun onAudioFocusEvent(event: AudioFocusEvent) {
        when (event) {
            AudioFocusEvent.AUDIO_FOCUS_GAIN -> onAudioFocusGain()
            AudioFocusEvent.AUDIO_FOCUS_LOSS -> onAudioFocusLoss(false)
            AudioFocusEvent.AUDIO_FOCUS_LOSS_TRANSIENT -> onAudioFocusLoss(true)
            AudioFocusEvent.AUDIO_FOCUS_LOSS_TRANSIENT_CAN_DUCK -> onAudioFocusDuck()
        }
    }

    /**
     * resumeMode is cleared whatever its value; VIDEO calls start, which may request focus again
     * through startPlayback.
     */
    fun onAudioFocusGain() {
        if (resumeMode == ResumeMode.AUDIO) {
            setVolume(1f, 1f)
        } else if (resumeMode == ResumeMode.VIDEO) {
            start()
        }

        resumeMode = ResumeMode.NONE
    }

    override fun getThumbnailManager(): ThumbnailManager = thumbnailManager

    /**
     * In only-when-unmuted mode a non-ducked player is muted through setVolumeInternal(0f, 0f,
     * true), which sets ducked and leaves focus to this method; in other modes a playing player is
     * paused. A full loss then abandons focus and calls notifyBuffering(false), while a transient
     * loss keeps focus registered.
     */
    fun onAudioFocusLoss(loadingChanged: Boolean) {
        if (requiresFocusOnlyWhenUnmuted() && !isDucked()) {
            resumeMode = ResumeMode.AUDIO
            setVolumeInternal(0f, 0f, true)
        } else if (!requiresFocusOnlyWhenUnmuted() && walkman.isPlaying()) {
            resumeMode = ResumeMode.VIDEO
            pause()
        }

        if (!loadingChanged) {
            audioFocusManager.abandonFocus(mediaId)
            notifyBuffering(false)
        }
    }

    /**
     * Reads getBufferedDuration in the requested unit and passes it through the ads duration
     * adjustment.
     */
    override fun getCurrentPosition(timeUnit: TimeUnit): Int =
        adjustDurationForAds(walkman.getBufferedDuration(timeUnit))

    /**
     * A ducked (muted) player stays at zero. Otherwise volume drops to 0.2 on both channels,
     * which counts as regaining focus and clears the ducked flag; a later gain restores it.
     */
    fun onAudioFocusDuck() {
        if (isDucked()) {
            return
        }
        setVolume(0.2f, 0.2f)
        // Makes the next focus gain restore full volume through setVolume(1f, 1f).
        resumeMode = ResumeMode.AUDIO
    }

    companion object
}
