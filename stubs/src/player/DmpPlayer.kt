// Stand-in for the maker's player SDK (the DMP player), which no registry serves: the video player
// over one DMP playback session. It hands the playing to the tree's DMP engine (com.evtetec.dmp,
// on Media3): prepare and start the session, pause, seek and release it, and report its states
// (and its start and release to the player's plugins, its queue).
package player

import android.view.SurfaceHolder
import android.view.View
import app.ads.AdsManager
import app.player.api.PlayerInfo
import app.player.api.VideoPlayer
import app.player.config.StreamType
import app.player.state.PlaybackState2
import audio.AudioFocusMode
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionListener
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.ReleaseCause
import com.evtetec.dmp.SeekCause
import com.evtetec.media.common.error.MediaException
import config.PlaybackConfig
import controls.ControlConfig
import errors.ErrorSeverity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import quality.Bitrate
import sources.AdsSource
import thumbnail.ThumbnailManager
import java.util.concurrent.TimeUnit

/** The session's link to the advanced player controls (what the player hands the session's commands to). */
class AdvancedPlayerLink(val playbackSession: PlaybackSession)

fun link(playbackSession: PlaybackSession): AdvancedPlayerLink = AdvancedPlayerLink(playbackSession)

/** A live stream's program changes, which the player forwards from its session. */
interface ProgramDataSource {
    fun observeProgramChanges(): Observable<programupdate.ProgramResult>
    fun onProgramEvent(event: PlaybackSessionEvent.ProgramEvent)
    fun initialize()
    fun release()
}

class DmpPlayer(
    private val playbackSession: PlaybackSession,
    private val controlConfig: ControlConfig,
    private val playerTrackConfig: mapping.PlayerTracks,
    private val authorizationDataProvider: AuthorizationDataProvider,
    private val mediaParameters: PlaybackSession.MediaParameters,
    private val advancedPlayer: AdvancedPlayerLink,
    private val adParams: AdsSource,
    private val programercmonitor: ProgramDataSource?,
    private val config: PlaybackConfig,
    private val audioFocusMode: AudioFocusMode,
    private val audioFocusManager: audiofocus.AudioFocusManager2,
    private val mediaId: String?,
    private val scheduler: Scheduler,
    private val plugins: List<app.playback.events.PlaybackListener> = emptyList(),
) : VideoPlayer {

    private val states = BehaviorSubject.createDefault(PlaybackState2.UNKNOWN)
    private val errors = PublishSubject.create<MediaException>()
    private val ended = PublishSubject.create<Any>()
    private val sizes = PublishSubject.create<kotlin.Pair<Int, Int>>()
    private val titles = PublishSubject.create<String>()
    private var prepared: Single<VideoPlayer>? = null
    private var muted = mediaParameters.mute
    private var startPosition = 0
    private var playbackListener: app.playback.listener.PlaybackListener? = null
    private var eventListener: app.playback.events.PlaybackListener? = null

    private val sessionListener = object : PlaybackSessionListener {
        override fun onEvent(event: PlaybackSessionEvent) {
            when (event) {
                is PlaybackSessionEvent.PlaybackSessionStateChangedEvent -> states.onNext(stateOf(event.newState))
                is PlaybackSessionEvent.VideoSizeEvent -> sizes.onNext(event.width to event.height)
                is PlaybackSessionEvent.ProgramEvent -> {
                    programercmonitor?.onProgramEvent(event)
                    event.program.title?.let(titles::onNext)
                }
                else -> Unit
            }
        }
    }

    init {
        playbackSession.subscribe(sessionListener)
        programercmonitor?.initialize()
    }

    private fun stateOf(state: PlaybackSessionState): PlaybackState2 = when (state) {
        PlaybackSessionState.Created, PlaybackSessionState.Preparing -> PlaybackState2.UNKNOWN
        PlaybackSessionState.Prepared -> PlaybackState2.READY
        PlaybackSessionState.Starting, PlaybackSessionState.Rebuffering -> PlaybackState2.BUFFERING
        PlaybackSessionState.Playing -> PlaybackState2.PLAYING
        PlaybackSessionState.Paused -> PlaybackState2.PAUSED
        PlaybackSessionState.Seeking -> PlaybackState2.SEEKING
        PlaybackSessionState.Complete -> PlaybackState2.ENDED.also { ended.onNext(Unit) }
        PlaybackSessionState.Released -> PlaybackState2.UNKNOWN
        PlaybackSessionState.Error -> PlaybackState2.FAILED.also {
            errors.onNext(MediaException("The stream of $mediaId can't be played", "player"))
        }
    }

    /** The session's parameters with the position to start at. */
    private fun parameters() = mediaParameters.copy(mute = muted)

    override fun prepare(startPosition: Int): Single<VideoPlayer> = prepared ?: states
        .filter { it == PlaybackState2.READY || it == PlaybackState2.FAILED }
        .firstOrError()
        .flatMap { if (it == PlaybackState2.FAILED) Single.error(MediaException("The stream of $mediaId can't be prepared", "player")) else Single.just<VideoPlayer>(this) }
        .doOnSubscribe {
            this.startPosition = startPosition
            playbackSession.prepare(parameters())
        }
        .observeOn(scheduler)
        .cache().also { prepared = it }

    override fun start() {
        playbackListener?.onStart()
        plugins.forEach { it.start(currentPosition(TimeUnit.MILLISECONDS), state != PlaybackState2.PAUSED) }
        if (state == PlaybackState2.PAUSED) playbackSession.resume() else playbackSession.start(parameters(), true)
        if (startPosition > 0) seekTo(startPosition).also { startPosition = 0 }
    }

    override fun pause() {
        playbackSession.pause()
        playbackListener?.onPause()
    }

    override fun setPlaying(isPlaying: Boolean) = if (isPlaying) start() else pause()

    override fun seekTo(position: Int) {
        playbackSession.seek(position.toLong(), SeekCause.Scrub, isPlaying)
    }

    override fun seekAsync(position: Int): Completable = Completable.fromAction { seekTo(position) }

    override fun release() {
        plugins.forEach { it.onPrepared(currentPosition(TimeUnit.MILLISECONDS)) }
        programercmonitor?.release()
        playbackSession.unsubscribe(sessionListener)
        playbackSession.release(ReleaseCause.User)
        playbackListener?.onStop()
        states.onNext(PlaybackState2.UNKNOWN)
    }

    override fun reset() = release()

    override fun isPlaying(): Boolean = states.value == PlaybackState2.PLAYING
    override fun isMuted(): Boolean = muted
    override fun isReady(): Boolean = states.value != PlaybackState2.UNKNOWN && states.value != PlaybackState2.FAILED
    override fun getPlaybackState(): PlaybackState2 = states.value ?: PlaybackState2.UNKNOWN
    override fun playbackStateObservable(): Observable<PlaybackState2> = states.distinctUntilChanged()
    override fun getPlaybackConfig(): PlaybackConfig = config
    override fun getInfo(): PlayerInfo = PlayerInfo(controlConfig, config.streamType)
    override fun getAdsSource(): AdsSource = adParams
    override fun getAdsManager(): AdsManager? = null
    override fun getThumbnailManager(): ThumbnailManager? = null

    override fun currentPosition(timeUnit: TimeUnit): Int =
        timeUnit.convert(playbackSession.dataSource.timeline.positionMs, TimeUnit.MILLISECONDS).toInt()

    override fun getDuration(): Int = playbackSession.dataSource.timeline.duration.toInt()

    override fun positionUpdatedObservable(interval: Long, unit: TimeUnit): Observable<Int> =
        Observable.interval(interval, unit, scheduler).map { currentPosition(TimeUnit.MILLISECONDS) }

    override fun positionObservable(): Observable<Int> = positionUpdatedObservable(200, TimeUnit.MILLISECONDS)
    override fun progressObservable(): Observable<Int> = positionObservable()
    override fun eventObservable(): Observable<PlaybackState2> = playbackStateObservable()
    override fun statusObservable(): Observable<PlaybackState2> = playbackStateObservable()
    override fun updateObservable(): Observable<Any> = Observable.never()
    override fun errorObservable(severity: ErrorSeverity): Observable<MediaException> = errors
    override fun streamQualityObservable(ignoreCache: Bitrate): Observable<Any> = Observable.never()
    override fun titleChanges(): Observable<String> = titles
    override fun contentIdChanges(): Observable<String> = Observable.just(mediaId ?: "")
    override fun playerChanges(): Observable<Any> = ended
    override fun videoSizeChanges(): Observable<kotlin.Pair<Int, Int>> = sizes

    override fun setMuted(muted: Boolean) {
        this.muted = muted
        playbackSession.audioControl.muted = muted
    }

    override fun setSoundEnabled(enabled: Boolean) = setMuted(!enabled)
    override fun setVolume2(volume: Int) = setMuted(volume == 0)
    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) = playbackSession.setSurfaceHolder(surfaceHolder)
    override fun setOverlayView(overlayView: View?) = Unit
    override fun setStartPosition(start: Int) { startPosition = start }
    override fun seekStarted(startTime: Int, effect: Boolean) = seekTo(startTime)
    override fun setListener(listener: app.playback.listener.PlaybackListener?) { playbackListener = listener }
    override fun setEventListener(listener: app.playback.events.PlaybackListener?) { eventListener = listener }
    override fun changeState(state: Int): Completable = Completable.complete()
    override fun setGroupEnabled(group: Boolean) = Unit
    override fun setDirection(direction: Int) = Unit
    override fun saveState(outState: MutableMap<Any?, Any?>?) = Unit
    override fun requestSize(size: Int): Single<Any> = Single.just(size)
    override fun setTransitionFromCurrentPosition(transitionFromCurrentPosition: Boolean) = Unit
    override fun setRepeatMode(mode: AudioFocusMode?) = Unit
    override fun setIntensity(intensity: Float, amount: Float) = Unit
    override fun getQueue(): MutableList<Any?> = plugins.toMutableList()
    override fun updateMetadata(metadata: MutableMap<String, *>?) = Unit
    override fun setAdPosition(position: Int) = Unit
}
