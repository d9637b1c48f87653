/*
 * Drives playback on a Cast receiver through the current session's RemoteMediaClient and mirrors
 * what the receiver does to a list of PlaybackListener plugins. prepare registers the remote
 * callback, the Cast volume listener and the program-changed message channel. It then either
 * adopts media the receiver already plays or loads mediaInfo. On success, doOnPrepared starts the
 * 200 ms position polling and the state and position subscriptions, all held in one
 * CompositeDisposable that release disposes together with undoing the registrations. Mute and
 * volume are tracked locally in muted and savedVolume alongside the session.
 */
package app.cast.session

import app.ads.AdsManager
import android.content.Context
import android.view.SurfaceHolder
import android.view.View
import audio.AudioFocusMode
import quality.Bitrate
import castutils.CastMediaUtils
import com.evtetec.media.common.error.MediaException
import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaTrack
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.PendingResult
import com.google.android.gms.common.api.ResultCallback
import controls.ControlConfig
import config.PlaybackConfig
import app.player.config.StreamType
import errors.ErrorSeverity
import errors.MediaErrorCode
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subjects.PublishSubject
import app.player.api.PlayerInfo
import app.player.api.VideoPlayer
import sources.AdsSource
import app.playback.events.PlaybackListener
import app.playback.events.TransformingPlaybackListener
import previews.DefaultThumbnailManager
import app.cast.request.RequestParameters as ReceiverMetadata
import io.reactivex.android.schedulers.AndroidSchedulers
import app.player.state.PlaybackState2
import thumbnail.ThumbnailManager
import java.util.concurrent.TimeUnit

/**
 * The primary constructor takes a finished MediaInfo, kept as a var because refreshMediaInfo
 * replaces it before reloading. The client is never cached but read from the tracker's current
 * session on each access, so calls made without a session do nothing.
 */
class CastMediaPlayer(
    private val context: Context,
    private val castSessionManager: CastSessionTracker,
    private val remoteClientCallback: CastPlaybackListener,
    streamType: StreamType,
    controlConfig: ControlConfig,
    private val playerPlugins: List<PlaybackListener>,
    private var mediaInfo: MediaInfo,
    private val thumbnailManager: ThumbnailManager = DefaultThumbnailManager()
) : VideoPlayer {
    /**
     * Session volume captured when setIntensity mutes; the next unmute restores it in place of the
     * requested level, then clears it.
     */
    private var savedVolume: Double? = null
    override fun getAdsManager(): AdsManager? = null

    /**
     * Only the plugins that are also TransformingPlaybackListener, kept in list order.
     */
    override fun getQueue() = playerPlugins.filterIsInstance<TransformingPlaybackListener>()

    /**
     * Last stream position in milliseconds, written only by the polling loop on the main thread;
     * it stays 0 until polling has ticked at least once.
     */
    private var positionMs = 0L
    /**
     * After release disposes this container, any later add is disposed at once, so this instance
     * cannot restart its subscriptions.
     */
    private val disposables = CompositeDisposable()
    /**
     * Hot subject without replay: subscribers see only volume changes that happen after they
     * subscribe.
     */
    private val statusSubject = PublishSubject.create<Pair<Float, Float>>()
    /**
     * Reads volume and mute from the current session and does nothing without one. prepare also
     * calls it directly after a successful load, so muted and statusSubject match the receiver at
     * once.
     */
    private val sessionCallback = object : Cast.Listener() {
        override fun onVolumeChanged() {
            castSessionManager.currentSession?.apply {
                val currentPosition = volume.toFloat()
                muted = isMute
                statusSubject.onNext(currentPosition to currentPosition)
            }
        }
    }
    /**
     * Registered for the program-changed namespace in prepare; its airing ids back
     * contentIdChanges.
     */
    private val programChangeListener = ProgramChangeChannel()
    /**
     * On each 200 ms tick where the polled position differs from the last one, every plugin's
     * onStateChanged gets the value.
     */
    private fun subscribePositionUpdates() {
        disposables.add(
            observePositionUpdates()
                .subscribeWithLog({ broadcastVolume(it) }, "position update")
        )
    }

    /**
     * Wraps the lambda in a Consumer and passes stream errors to logError with the type as label,
     * so an error ends that subscription instead of being rethrown.
     */
    private fun <T> Observable<T>.subscribeWithLog(onNext: (T) -> Unit, type: String): Disposable {
        return subscribe(Consumer { onNext(it) }, Consumer { logError("Error on $type", it) })
    }

    private fun broadcastVolume(position: Int) = playerPlugins.forEach { it.onStateChanged(position) }

    /**
     * Keeps playerState in step with the callback's state stream; isReady and getPlaybackState
     * read that field.
     */
    fun subscribeToPlaybackStatus() {
        disposables.add(
            observeRemoteStatus().subscribe(
                Consumer {
                    playerState = it
                },
                Consumer {
                    logError("Playback Status Disposable", it)
                }
            )
        )
    }

    /**
     * interval ticks off the main thread, so observeOn moves each read of the client to the main
     * thread. At 200 ms this gives five reads per second.
     */
    fun startPositionPolling() {
        disposables.add(Observable.interval(200, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                positionMs = remoteMediaClient?.approximateStreamPosition ?: 0L
            }, Consumer {
                logError("Position Disposable", it)
            })
        )
    }

    private fun logError(message: String, throwable: Throwable) {
        // Errors are deliberately ignored.
    }

    /**
     * When the track manager reports active tracks, every text track that CastMediaUtils returns
     * for the client is activated. An empty id list sends no request.
     */
    fun updateRemoteQueue() {
        val remoteMediaClient = remoteMediaClient ?: return
        if (playbackManager.hasActiveTracks()) {
            val tracks = CastMediaUtils.queueItems(remoteMediaClient, MediaTrack.TYPE_TEXT)
            val trackIds = tracks.map { it.mediaTrack.id }.toLongArray()
            if (trackIds.isNotEmpty()) {
                remoteMediaClient.setActiveMediaTracks(trackIds)
            }
        }
    }

    /**
     * Stays UNKNOWN until prepare adopts a running session or the status stream emits.
     */
    private var playerState: PlaybackState2 = PlaybackState2.UNKNOWN

    /**
     * Carries load failures from refreshMediaInfo; errorObservable merges it with the callback's
     * errors.
     */
    private val errorSubject = PublishSubject.create<MediaException>()
    /**
     * Built on first use, normally in prepare, with the client of the session current at that
     * moment; later session changes do not reach it.
     */
    val playbackManager: MediaTrackManager by lazy {
        MediaTrackManager(
            context,
            remoteClientCallback.observeTracks(),
            remoteMediaClient
        )
    }

    /**
     * LIVE maps to STREAM_TYPE_LIVE and every other type to STREAM_TYPE_BUFFERED. The receiver
     * metadata's JSON becomes the custom data sent with the load.
     */
    constructor(
        context: Context,
        mediaId: String,
        streamType: StreamType,
        controlConfig: ControlConfig,
        metadata: MediaMetadata,
        receiverMetadata: ReceiverMetadata,
        castSessionManager: CastSessionTracker,
        remoteClientCallback: CastPlaybackListener,
        playerPlugins: List<PlaybackListener>
    ) : this(
        context,
        castSessionManager,
        remoteClientCallback,
        streamType,
        controlConfig,
        playerPlugins,
        MediaInfo
            .Builder(mediaId)
            .setStreamType(if (streamType == StreamType.LIVE) MediaInfo.STREAM_TYPE_LIVE else MediaInfo.STREAM_TYPE_BUFFERED)
            .setMetadata(metadata)
            .setCustomData(receiverMetadata.toJson())
            .build()
    )

    /**
     * Both seekTo and setPosition hand the value to CastMediaUtils.seek and do nothing without a
     * client.
     */
    override fun seekTo(position: Int) {
        remoteMediaClient?.let { CastMediaUtils.seek(it, position) }
    }

    fun setPosition(position: Int) {
        remoteMediaClient?.let { CastMediaUtils.seek(it, position) }
    }

    override fun isPlaying(): Boolean =
        remoteMediaClient?.isPlaying == true

    val playerState2: PlaybackState2
        get() = playerState

    /**
     * Always true, so pause always acts.
     */
    private val pausable: Boolean = true
    val streamConfig = PlaybackConfig(streamType, controlConfig)

    var audioFocusMode: AudioFocusMode = AudioFocusMode.AUDIO_FOCUS_ALWAYS

    fun notifyQueueIndex(index: Int) {
        playerPlugins.forEach { it.onPlaybackPaused(index) }
    }

    override fun seekStarted(position: Int, fromUser: Boolean) {
        playerPlugins.forEach { it.onSeekStarted(position) }
    }

    /**
     * Null parts are replaced with placeholder text. For example, error code 7 with no message
     * gives "...errorCode: 7 errorMessage: No error message".
     */
    fun toMediaException(connectionResult: ConnectionResult?): MediaException =
        MediaException(
            MediaErrorCode.UNEXPECTED_ERROR,
            "MP",
            "CSMP",
            "000",
            "Chromecast prepare failed because of connectionResult: " + "errorCode: " + (connectionResult?.errorCode
                ?: "No error code") + " errorMessage: " + (connectionResult?.errorMessage ?: "No error message")
        )

    fun observeRemoteStatus(): Observable<PlaybackState2> = remoteClientCallback.observePlaybackState()

    /**
     * Emits this player each time the state stream reports ENDED.
     */
    fun observeCompletion(): Observable<VideoPlayer> =
        remoteClientCallback.observePlaybackState()
            .filter { it == PlaybackState2.ENDED }
            .map<VideoPlayer> { this }

    /**
     * Reads the polled position on each tick. distinctUntilChanged drops repeats, so polled values
     * of 4000, 4000 and 4000 give a single emission.
     */
    fun observePositionUpdates(interval: Long = 200, timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Observable<Int> =
        Observable.interval(interval, timeUnit)
            .map { getCurrentPosition() }
            .distinctUntilChanged()

    override fun contentIdChanges(): Observable<String> = programChangeListener.getAiringIds()

    override fun positionObservable(): Observable<Pair<Float, Float>> = statusSubject.hide()

    /**
     * The louder channel sets the level, so x=0.3 and y=0.6 give 0.6. Both channels at or below 0
     * mute once and save the session volume. Both above 0 while muted unmute and restore
     * savedVolume over the request. Mixed values such as 0 and 0.5 leave mute unchanged.
     * applyVolume runs in every case.
     */
    override fun setIntensity(x: Float, y: Float) {
        castSessionManager.currentSession?.let {
            var volume = x.coerceAtLeast(y).toDouble()
            val shouldMute = x <= 0 && y <= 0
            val shouldUnmute = x > 0 && y > 0 && muted

            if (shouldUnmute) {
                muted = false
                it.setMute(muted)
                playerPlugins.forEach { it.onLoadingChanged(muted) }

                volume = savedVolume ?: volume
                savedVolume = null
            } else if (shouldMute && !muted) {
                muted = true
                it.setMute(muted)
                playerPlugins.forEach { it.onLoadingChanged(muted) }
                savedVolume = it.volume
            }
            applyVolume(it, volume)
        }
    }

    /**
     * Fixed 16:9, emitted once per subscriber.
     */
    val aspectRatio: Observable<Pair<Int, Int>>
        get() = Observable.just(Pair(16, 9))

    /**
     * Stream duration in milliseconds, cut to Int; 0 without a client.
     */
    override fun getDuration(): Int
        {
            return remoteMediaClient?.streamDuration?.toInt() ?: 0
        }

    fun setKeepScreenOn(keepScreenOn: Boolean) {}

    fun setControlsVisible(isVisible: Boolean) {}

    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) {}

    override fun setOverlayView(view: View?) {}

    fun isPausable() = pausable

    /**
     * Local flag written by setMuted, setIntensity and sessionCallback, and read by isMuted.
     */
    private var muted = false

    override fun isMuted() = muted

    override fun updateMetadata(parameters: Map<String, *>) {}

    /**
     * Plugins are told before the track manager changes any tracks.
     */
    fun setCaptionsEnabled(enabled: Boolean) {
        playerPlugins.forEach { it.onCaptionsEnabledChanged(enabled) }
        playbackManager.setTracksEnabled(enabled)
    }

    /**
     * The pause carries the current media's custom data. Plugins get the last polled position, and
     * the playback listener is called after them.
     */
    override fun pause() {
        if (isPausable()) {
            remoteMediaClient?.pause(remoteMediaClient?.mediaInfo?.customData)
            playerPlugins.forEach { it.onRetry(getCurrentPosition()) }
            playbackListener?.onPause()
        }
    }

    /**
     * The severity filter applies to both merged sources.
     */
    override fun errorObservable(severity: ErrorSeverity): Observable<MediaException> =
        Observable.merge(errorSubject, remoteClientCallback.observeErrors())
            .filter { severity.includes(it.severity) }

    override fun eventObservable(): Observable<out Any> = remoteClientCallback.observeContentIds()

    override fun streamQualityObservable(bitrate: Bitrate): Observable<Bitrate> = Observable.never()

    /**
     * The body runs on subscribe. Registrations come before the adoption check so both the adopt
     * path and the load path get callbacks.
     */
    override fun prepare(startPosition: Int): Single<VideoPlayer> {
        val single = Single.create<VideoPlayer> { emitter ->
            remoteMediaClient?.registerCallback(remoteClientCallback)
            castSessionManager.currentSession?.addCastListener(sessionCallback)
            castSessionManager.currentSession?.setMessageReceivedCallbacks(
                "urn:x-cast:program-changed",
                programChangeListener
            )
            playbackManager.initialize()
            // The receiver is already playing this media, so nothing has to be loaded.
            if (mediaInfo == remoteMediaClient?.mediaInfo) {
                // Taking the callback's current state makes isReady true right away, without
                // waiting for the status stream.
                playerState = remoteClientCallback.getPlaybackState()
                emitter.onSuccess(this)
                return@create
            }
            // Reached only when the receiver's media differs from mediaInfo; with no client the
            // Single fails with the placeholder message.
            if (remoteMediaClient == null) {
                emitter.onError(toMediaException(null))
                return@create
            }
            // Any load result settles the Single. Success first
            // applies caption tracks and volume so plugins see synced state.
            loadMedia(startPosition, PendingResult.StatusListener { status ->
                if (status.isSuccess) {
                    updateRemoteQueue()
                    sessionCallback.onVolumeChanged()
                    emitter.onSuccess(this)
                } else {
                    emitter.onError(toMediaException(status.connectionResult))
                }
            })
        }
        // Subscribing on the main thread keeps registration and loading on it; the setup in
        // doOnPrepared runs only after success.
        return doOnPrepared(single).subscribeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Polling starts first, but its first tick comes 200 ms later, so onPlayerReady usually
     * receives 0 on a first prepare.
     */
    fun doOnPrepared(single: Single<VideoPlayer>): Single<VideoPlayer> =
        single.doOnSuccess {
            startPositionPolling()
            subscribeToPlaybackStatus()
            subscribePositionUpdates()
            getThumbnailManager().attach(it)
            playerPlugins.forEach { plugin -> plugin.onPlayerReady(getCurrentPosition()) }
        }

    /**
     * Plugins get the final position before polling is disposed. After this the session listener,
     * message channel and remote callback are detached.
     */
    override fun release() {
        playerPlugins.forEach { it.onPrepared(getCurrentPosition()) }
        castSessionManager.currentSession?.removeCastListener(sessionCallback)
        castSessionManager.currentSession?.removeMessageReceivedCallbacks("urn:x-cast:program-changed")
        castSessionManager.unregister()
        remoteMediaClient?.unregisterCallback(remoteClientCallback)
        playbackManager.release()
        disposables.dispose()
        playbackListener?.onStop()
    }

    /**
     * Re-read on every access, so it follows whatever session the tracker currently holds.
     */
    val remoteMediaClient: RemoteMediaClient?
        get() = castSessionManager.currentSession?.remoteMediaClient

    override fun isReady(): Boolean =
        playerState != PlaybackState2.UNKNOWN

    /**
     * The playback listener hears onStart before play is sent; plugins then get start with ready
     * set to false.
     */
    override fun start() {
        playbackListener?.onStart()
        notifyPlaybackState(false)
    }

    /**
     * begin is in milliseconds. It becomes the play position only when it is non-zero and the
     * stream is not LIVE: begin=30000 on a buffered stream starts at 30000 ms, and on a live
     * stream it is ignored. Without a client this returns without ever calling the listener.
     */
    fun loadMedia(begin: Int, listener: PendingResult.StatusListener) {
        val remoteMediaClient = remoteMediaClient ?: return
        val loadOptions = MediaLoadOptions.Builder()

        if (begin != 0 && streamConfig.streamType != StreamType.LIVE) {
            loadOptions.setPlayPosition(begin.toLong())
        }

        val status = loadOptions.build()

        remoteMediaClient.load(mediaInfo, status)
            .addStatusListener(listener)
    }

    /**
     * Sends play with the current media's custom data, then calls start on every plugin with the
     * polled position.
     */
    private fun notifyPlaybackState(ready: Boolean) {
        remoteMediaClient?.play(remoteMediaClient?.mediaInfo?.customData)

        playerPlugins.forEach { it.start(getCurrentPosition(), ready) }
    }

    /**
     * Replaces mediaInfo with the result of mediaInfoClone and loads it from the beginning.
     * Success plays with ready set to true; failure goes to errorSubject instead of being thrown.
     */
    fun refreshMediaInfo() {
        mediaInfo = mediaInfoClone(mediaInfo)
        loadMedia(0, PendingResult.StatusListener {
            if (it.isSuccess) {
                notifyPlaybackState(true)
            } else {
                errorSubject.onNext(
                    toMediaException(it.connectionResult)
                )
            }
        })
    }

    /**
     * Without a client this completes at once and skips seekStarted. Otherwise seekStarted fires
     * at call time, while the seek request is sent only when the Completable is subscribed.
     */
    override fun seekAsync(second: Int): Completable {
        val remoteMediaClient = remoteMediaClient ?: return Completable.complete()
        seekStarted(second, false)
        return Completable.create { emitter ->
            CastMediaUtils.seek(remoteMediaClient, second)
                .setResultCallback(SeekCallback(this, emitter))
        }
    }

    override fun getThumbnailManager(): ThumbnailManager = thumbnailManager

    /**
     * The conversion truncates, so 4599 ms read in SECONDS gives 4.
     */
    fun getCurrentPosition(timeUnit: TimeUnit = TimeUnit.MILLISECONDS): Int =
        timeUnit.convert(positionMs, TimeUnit.MILLISECONDS).toInt()

    private fun applyVolume(session: CastSession, volume: Double) = session.ensureVolume(volume)

    /**
     * Receives onStart, onPause and onStop from start, pause and release.
     */
    private var playbackListener: app.playback.listener.PlaybackListener? = null

    private var eventListener: PlaybackListener? = null

    private val adsSource = object : AdsSource {}

    /**
     * Does exactly what release does.
     */
    override fun reset() = release()

    override fun getPlaybackConfig(): PlaybackConfig = streamConfig

    override fun getPlaybackState(): PlaybackState2 = playerState2

    override fun getInfo(): PlayerInfo = PlayerInfo(streamConfig.controlConfig, streamConfig.streamType)

    override fun getAdsSource(): AdsSource = adsSource

    override fun playbackStateObservable(): Observable<PlaybackState2> = observeRemoteStatus()

    override fun statusObservable(): Observable<PlaybackState2> = observeRemoteStatus()

    override fun positionUpdatedObservable(interval: Long, unit: TimeUnit): Observable<Int> =
        observePositionUpdates(interval, unit)

    override fun progressObservable(): Observable<Int> = observePositionUpdates()

    override fun updateObservable(): Observable<Any> = Observable.never()

    override fun currentPosition(timeUnit: TimeUnit): Int = getCurrentPosition(timeUnit)

    /** The title of what the receiver plays, each time its metadata changes. */
    override fun titleChanges(): Observable<String> = remoteClientCallback.observeContentIds()
        .map { remoteMediaClient?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE).orEmpty() }

    override fun playerChanges(): Observable<Any> = observeCompletion().map<Any> { it }

    override fun videoSizeChanges(): Observable<Pair<Int, Int>> = aspectRatio

    override fun changeState(state: Int): Completable = Completable.complete()

    /**
     * true routes to start and false to pause, with all of their plugin notifications.
     */
    override fun setPlaying(isPlaying: Boolean) = if (isPlaying) start() else pause()

    /** Mutes or unmutes the receiver. */
    override fun setMuted(muted: Boolean) {
        // Unlike setIntensity, this leaves savedVolume and the volume level untouched.
        castSessionManager.currentSession?.setMute(muted)
        this.muted = muted
        playerPlugins.forEach { it.onLoadingChanged(muted) }
    }

    override fun setSoundEnabled(enabled: Boolean) = setMuted(!enabled)

    /**
     * Any non-zero value unmutes without sending a level, so 5 and 100 have the same effect; only
     * 0 mutes.
     */
    override fun setVolume2(volume: Int) = setMuted(volume == 0)

    /**
     * Only stores the mode in audioFocusMode.
     */
    override fun setRepeatMode(mode: AudioFocusMode) {
        audioFocusMode = mode
    }

    override fun setListener(listener: app.playback.listener.PlaybackListener?) {
        playbackListener = listener
    }

    override fun setEventListener(listener: PlaybackListener?) {
        eventListener = listener
    }

    /**
     * Echoes the requested size back unchanged.
     */
    override fun requestSize(size: Int): Single<Int> = Single.just(size)

    override fun setStartPosition(start: Int) {}

    override fun setGroupEnabled(group: Boolean) {}

    override fun setDirection(direction: Int) {}

    override fun saveState(outState: MutableMap<Any?, Any?>) {}

    override fun setTransitionFromCurrentPosition(transitionFromCurrentPosition: Boolean) {}

    override fun setAdPosition(position: Int) {}

    companion object {
        /**
         * Keeps a reference to the player until the seek result arrives. It completes the emitter
         * on any result, success or failure, after passing the polled position in milliseconds to
         * notifyQueueIndex.
         */
        private class SeekCallback(
            private val player: CastMediaPlayer,
            private val emitter: CompletableEmitter
        ) : ResultCallback<RemoteMediaClient.MediaChannelResult> {
            override fun onResult(result: RemoteMediaClient.MediaChannelResult) {
                player.notifyQueueIndex(player.getCurrentPosition())
                emitter.onComplete()
            }
        }
    }

}
