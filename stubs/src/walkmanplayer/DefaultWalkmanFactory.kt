// Stand-in for the maker's podcast engine (walkman), which no registry serves: its player hands the
// playing to Media3's ExoPlayer, which fetches the episode's stream over the app's HTTP client.
package walkmanplayer

import android.app.Application
import android.view.SurfaceHolder
import android.view.View
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import app.ads.AdsManager
import app.player.api.PlayerInfo
import app.player.api.VideoPlayer
import app.player.config.StreamType
import app.player.state.PlaybackState2
import audio.AudioFocusMode
import com.evtetec.media.common.error.MediaException
import config.PlaybackConfig
import controls.ControlConfig
import errors.ErrorSeverity
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import locator.PlaybackContentLocator
import media.MediaItem2
import media.banner
import okhttp3.OkHttpClient
import quality.Bitrate
import sources.AdsSource
import thumbnail.ThumbnailManager
import java.util.concurrent.TimeUnit

/** Makes each podcast player on an ExoPlayer of its own. */
class DefaultWalkmanFactory(private val app: Application, private val okHttpClient: OkHttpClient) : walkman.WalkmanFactory {
    override fun create(mediaItem: MediaItem2, audioFocusMode: AudioFocusMode): VideoPlayer {
        val exoPlayer = ExoPlayer.Builder(app)
            .setMediaSourceFactory(DefaultMediaSourceFactory(OkHttpDataSource.Factory(okHttpClient)))
            .setAudioAttributes(AudioAttributes.Builder().setContentType(C.AUDIO_CONTENT_TYPE_SPEECH).setUsage(C.USAGE_MEDIA).build(), true)
            .build()
        return WalkmanPlayer(exoPlayer, mediaItem)
    }
}

/** One episode's player: the ExoPlayer's commands and states as the app's video player. */
class WalkmanPlayer(private val exoPlayer: ExoPlayer, private val mediaItem: MediaItem2) : VideoPlayer {

    private val states = BehaviorSubject.createDefault(PlaybackState2.UNKNOWN)
    private val errors = PublishSubject.create<MediaException>()
    private val ended = PublishSubject.create<Any>()
    private val config = PlaybackConfig(if (mediaItem.type() == banner.LIVE) StreamType.LIVE else StreamType.ON_DEMAND, ControlConfig.ALL)
    private var playbackListener: app.playback.listener.PlaybackListener? = null
    private var startPosition = 0
    private var started = false

    private val listener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            states.onNext(stateOf(player))
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            if (playbackState == Player.STATE_ENDED) ended.onNext(Unit)
        }

        override fun onPlayerError(error: PlaybackException) {
            states.onNext(PlaybackState2.FAILED)
            errors.onNext(MediaException("The episode ${mediaItem.id} can't be played: ${error.errorCodeName}", "walkman"))
        }
    }

    init {
        exoPlayer.addListener(listener)
    }

    private fun stateOf(player: Player): PlaybackState2 = when {
        player.playerError != null -> PlaybackState2.FAILED
        player.playbackState == Player.STATE_ENDED -> PlaybackState2.ENDED
        player.playbackState == Player.STATE_BUFFERING -> PlaybackState2.BUFFERING
        player.playbackState == Player.STATE_IDLE -> PlaybackState2.UNKNOWN
        player.isPlaying -> PlaybackState2.PLAYING
        player.playWhenReady -> PlaybackState2.BUFFERING
        started -> PlaybackState2.PAUSED
        else -> PlaybackState2.READY
    }

    /** Loads the episode's stream; emits this player once it is ready to play. */
    override fun prepare(startPosition: Int): Single<VideoPlayer> = states
        .filter { it == PlaybackState2.READY || it == PlaybackState2.FAILED }
        .firstOrError()
        .flatMap { if (it == PlaybackState2.FAILED) Single.error(MediaException("The episode ${mediaItem.id} can't be prepared", "walkman")) else Single.just<VideoPlayer>(this) }
        .doOnSubscribe {
            val locator = mediaItem.playbackInfo().contentLocator()
            val url = if (locator is PlaybackContentLocator.Url) locator.url().toString() else ""
            exoPlayer.setMediaItem(MediaItem.fromUri(url), startPosition.toLong())
            exoPlayer.prepare()
        }
        .subscribeOn(AndroidSchedulers.mainThread())

    override fun start() {
        playbackListener?.onStart()
        started = true
        if (startPosition > 0) seekTo(startPosition).also { startPosition = 0 }
        exoPlayer.play()
    }

    override fun pause() {
        exoPlayer.pause()
        playbackListener?.onPause()
    }

    override fun setPlaying(isPlaying: Boolean) = if (isPlaying) start() else pause()
    override fun seekTo(position: Int) = exoPlayer.seekTo(position.toLong())
    override fun seekAsync(position: Int): Completable = Completable.fromAction { seekTo(position) }

    override fun release() {
        exoPlayer.removeListener(listener)
        exoPlayer.release()
        playbackListener?.onStop()
        states.onNext(PlaybackState2.UNKNOWN)
    }

    override fun reset() = release()
    override fun isPlaying(): Boolean = exoPlayer.isPlaying
    override fun isMuted(): Boolean = exoPlayer.volume == 0f
    override fun isReady(): Boolean = exoPlayer.playbackState == Player.STATE_READY
    override fun getPlaybackState(): PlaybackState2 = states.value ?: PlaybackState2.UNKNOWN
    override fun playbackStateObservable(): Observable<PlaybackState2> = states.distinctUntilChanged()
    override fun getPlaybackConfig(): PlaybackConfig = config
    override fun getInfo(): PlayerInfo = PlayerInfo(config.controlConfig, config.streamType)
    override fun getAdsSource(): AdsSource? = null
    override fun getAdsManager(): AdsManager? = null
    override fun getThumbnailManager(): ThumbnailManager? = null
    override fun currentPosition(timeUnit: TimeUnit): Int = timeUnit.convert(exoPlayer.currentPosition, TimeUnit.MILLISECONDS).toInt()
    override fun getDuration(): Int = exoPlayer.duration.takeIf { it != C.TIME_UNSET }?.toInt() ?: 0

    override fun positionUpdatedObservable(interval: Long, unit: TimeUnit): Observable<Int> =
        Observable.interval(interval, unit, AndroidSchedulers.mainThread()).map { currentPosition(TimeUnit.MILLISECONDS) }

    override fun positionObservable(): Observable<Int> = positionUpdatedObservable(200, TimeUnit.MILLISECONDS)
    override fun progressObservable(): Observable<Int> = positionObservable()
    override fun eventObservable(): Observable<PlaybackState2> = playbackStateObservable()
    override fun statusObservable(): Observable<PlaybackState2> = playbackStateObservable()
    override fun updateObservable(): Observable<Any> = Observable.never()
    override fun errorObservable(severity: ErrorSeverity): Observable<MediaException> = errors
    override fun streamQualityObservable(ignoreCache: Bitrate): Observable<Any> = Observable.never()
    override fun titleChanges(): Observable<String> = Observable.just(mediaItem.title.orEmpty())
    override fun contentIdChanges(): Observable<String> = Observable.just(mediaItem.id)
    override fun playerChanges(): Observable<Any> = ended
    override fun videoSizeChanges(): Observable<kotlin.Pair<Int, Int>> = Observable.never()

    override fun setMuted(muted: Boolean) {
        exoPlayer.volume = if (muted) 0f else 1f
    }

    override fun setSoundEnabled(enabled: Boolean) = setMuted(!enabled)
    override fun setVolume2(volume: Int) = setMuted(volume == 0)
    override fun setSurfaceHolder(surfaceHolder: SurfaceHolder?) = Unit
    override fun setOverlayView(overlayView: View?) = Unit
    override fun setStartPosition(start: Int) { startPosition = start }
    override fun seekStarted(startTime: Int, effect: Boolean) = seekTo(startTime)
    override fun setListener(listener: app.playback.listener.PlaybackListener?) { playbackListener = listener }
    override fun setEventListener(listener: app.playback.events.PlaybackListener?) = Unit
    override fun changeState(state: Int): Completable = Completable.complete()
    override fun setGroupEnabled(group: Boolean) = Unit
    override fun setDirection(direction: Int) = Unit
    override fun saveState(outState: MutableMap<Any?, Any?>?) = Unit
    override fun requestSize(size: Int): Single<Any> = Single.just(size)
    override fun setTransitionFromCurrentPosition(transitionFromCurrentPosition: Boolean) = Unit
    override fun setRepeatMode(mode: AudioFocusMode?) = Unit
    override fun setIntensity(intensity: Float, amount: Float) = Unit
    override fun getQueue(): MutableList<Any?> = mutableListOf()
    override fun updateMetadata(metadata: MutableMap<String, *>?) = Unit
    override fun setAdPosition(position: Int) = Unit
}
