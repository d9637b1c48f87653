/*
 * Runs a media browser service that exposes a media session and plays media that controllers
 * request by id. A play or prepare request from the session callback goes to loadMedia, which zips
 * two Singles. One builds a player through the factory and wraps it in a MediaPlayerWrapper
 * prepared at the start position; the other fetches item info and artwork on the io scheduler.
 * When both succeed, the session metadata is updated and the player is stored in the shared
 * holder, and it is started only for play requests. Foreground state follows the notification
 * callback, while errors, stop requests and task removal stop the service.
 */
package com.evtetec.media.player.mediasession

import android.app.Notification
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.support.v4.media.session.MediaSessionCompat
import androidx.core.content.ContextCompat
import androidx.media.MediaBrowserServiceCompat
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import kotlin.Pair
import app.media.MediaItem2
import app.media.MediaRepository
import app.player3.MediaPlayerFactory
import helpers.NotificationHelper
import app.playback4.PendingIntentProvider as ContentIntentProvider
import app.playback4.MediaPlayerWrapper
import playback.MediaSessionHelper
import app.playback4.MediaSourceHolder
import playback.PlaybackAnalytics
import app.playback4.PlaybackCallback
import app.playback4.PlaybackNotification
import playback.PlaybackSessionCallback
import playback.PlayerReleaser
import playback.R
import player.SeekHelper
import app.player.api.VideoPlayer

class MediaPlaybackService : MediaBrowserServiceCompat(), HasAndroidInjector {
    @Inject
    lateinit var mediaPlayerInstanceHolder: MediaSourceHolder

    @Inject
    lateinit var mediaPlayerFactory: MediaPlayerFactory

    @Inject
    lateinit var mediaRepository: MediaRepository

    @Inject
    lateinit var contentIntentProvider: ContentIntentProvider

    @Inject
    lateinit var analytics: PlaybackAnalytics

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var notificationHelper: NotificationHelper

    /**
     * Created in onCreate and read by the companion helpers through the service reference, so it
     * must exist before any load starts.
     */
    private lateinit var mediaSession: MediaSessionCompat
    /**
     * Holds the current wrapper; createPlaybackSingle releases the old one before storing the new
     * one, so at most one is kept here.
     */
    private var mediaPlayerWrapper: MediaPlayerWrapper? = null
    /**
     * Tracks whether startForeground has been called, so repeated foreground callbacks cause no
     * repeated transitions.
     */
    private var foregroundStarted = false

    /**
     * Collects every load subscription so that onDestroy can cancel pending loads before their
     * results arrive.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        // Injection must run before analytics or any injected field is used below.
        AndroidInjection.inject(this)

        mediaSession = MediaSessionCompat(baseContext, "MediaPlaybackService").apply {
            setCallback(createMediaSessionCallback())
        }
        // Publishing the token lets connected browsers and controllers reach this session.
        sessionToken = mediaSession.sessionToken

        analytics.onServiceCreated()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The holder is cleared and the wrapper released before the session, and pending loads are
        // disposed last, so no late result reaches a released session.
        mediaPlayerInstanceHolder.clear()
        mediaPlayerWrapper?.release()
        mediaSession.release()
        compositeDisposable.dispose()

        analytics.onServiceDestroyed()
    }

    override fun onGetRoot(clientPackageName: String, clientUid: Int, rootHints: Bundle?): BrowserRoot? {
        // Every client gets the same empty root; no package or uid check is made.
        return BrowserRoot(EMPTY_ROOT_ID, null)
    }

    override fun onLoadChildren(parentId: String, result: Result<MutableList<MediaItem>>) {
        // A null result for the empty root means there are no browsable children.
        if (parentId == EMPTY_ROOT_ID) {
            result.sendResult(null)
        }
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // Stops the player before the service is stopped when the app's task is swiped away.
        mediaPlayerWrapper?.stop()
        stopPlayback()
    }

    private fun stopPlayback() {
        // Passing true also removes the notification, and the flag is reset so a later foreground
        // request starts over.
        stopForeground(true)
        foregroundStarted = false
        stopSelf()
    }

    private val notificationCallback = object : PlaybackCallback {
        override fun onStopRequested() {
            stopPlayback()
        }

        override fun onForegroundChanged(
            isForeground: Boolean,
            notification: Notification,
            sessionId: Int
        ) {
            // Acts only on a change of state: a second true while already in the foreground, or a
            // false while not in it, is ignored.
            if (isForeground && !foregroundStarted) {
                // Starting the service explicitly keeps it alive after clients unbind, and
                // startForeground must follow the start.
                ContextCompat.startForegroundService(
                    applicationContext,
                    Intent(applicationContext, this@MediaPlaybackService::class.java)
                )
                // Android 13+ requires the foreground service type to be declared explicitly
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    startForeground(sessionId, notification)
                } else {
                    startForeground(
                        sessionId,
                        notification,
                        ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK
                    )
                }
                foregroundStarted = true
            } else if (!isForeground && foregroundStarted) {
                foregroundStarted = false
                // Passing false leaves the notification shown while the service leaves the
                // foreground.
                stopForeground(false)
            }
        }
    }

    private fun createMediaSessionCallback(): MediaSessionCompat.Callback {
        return object : PlaybackSessionCallback() {
            override fun onStop() {
                // Clears the shared player before the service stops, so the holder no longer
                // points at a player being torn down.
                mediaPlayerInstanceHolder.clear()
                stopPlayback()
                super.onStop()
            }

            override fun getPlayer(): MediaPlayerWrapper? {
                return mediaPlayerWrapper
            }

            override fun onFastForward() {
                // The skip amount is a resource value in seconds; nothing happens if no player is
                // loaded yet.
                val skipAmount = resources.getInteger(R.integer.media_session_player_controls_skip_amount_seconds)
                getPlayer()?.let { SeekHelper.skipForward(it, skipAmount) }
            }

            override fun onPlayFromMediaId(mediaId: String?, extras: Bundle?) {
                // Play and prepare share one path; the flag only decides whether the player is
                // started after loading.
                loadMedia(mediaId, extras, true)
            }

            override fun onPrepareFromMediaId(mediaId: String?, extras: Bundle?) {
                loadMedia(mediaId, extras, false)
            }

            override fun onRewind() {
                val skipAmount = resources.getInteger(R.integer.media_session_player_controls_skip_amount_seconds)
                getPlayer()?.let { SeekHelper.skipBackward(it, skipAmount) }
            }
        }
    }

    private fun loadMedia(mediaId: String?, extras: Bundle?, play: Boolean) {
        val mediaType = MediaSessionHelper.getMediaType(extras)
        // A request without a media type or id is dropped without reporting an error state.
        if (mediaType == null || mediaId == null) {
            return
        }
        val params = MediaSessionHelper.getParams(extras)
        val startPosition = MediaSessionHelper.getStartPosition(extras)

        // Zip waits for both sources. Because the info source falls back on error, only player
        // creation, preparation or metadata update failures reach handlePrepareError.
        val disposable: Disposable = Single.zip(
            loadPlayerSource(mediaId, mediaType, params, startPosition),
            loadMediaInfo(mediaId),
            BiFunction { videoPlayer: VideoPlayer, pair: Pair<MediaItem2, Bitmap?> ->
                updateSessionMetadata(this, mediaId, videoPlayer, pair)
            }
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { player -> startAndSetPlayer(play, this, mediaId, player) },
                { throwable -> handlePrepareError(this, throwable) }
            )

        compositeDisposable.add(disposable)
    }

    private fun loadPlayerSource(
        mediaId: String,
        mediaType: String,
        params: Map<String, String>,
        startPosition: Int
    ): Single<VideoPlayer> {
        // Results move to the main thread before the wrapper is built, because that step changes
        // service state and the session.
        return mediaPlayerFactory
                .create(mediaId, mediaType, params)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap {
                    createPlaybackSingle(mediaId, this, mediaType, params, startPosition, it)
                }
    }

    /**
     * The item is always requested with the fixed type "audio".
     */
    private fun loadMediaInfo(mediaId: String): Single<Pair<MediaItem2, Bitmap?>> {
        return mediaRepository
                .getMediaItem(mediaId, "audio")
                .map {
                    loadArtworkPair(this, it)
                }
                .subscribeOn(Schedulers.io())
                // Fall back to a bare item without artwork when the lookup fails
                .onErrorReturn {
                    // The fallback pair has a bare item with only the id and no artwork, so
                    // playback can still proceed.
                    emptyPairOnError(mediaId, it)
                }
    }

    private fun reportError(throwable: Throwable) {
        // The session gets the error first; the wrapper's own error path calls
        // emitErrorStateAndStop directly and skips this step.
        MediaSessionHelper.setError(mediaSession, throwable)
        emitErrorStateAndStop(throwable)
    }

    private fun emitErrorStateAndStop(throwable: Throwable) {
        mediaPlayerInstanceHolder.setError(throwable)
        stopPlayback()
    }

    companion object {
        private const val EMPTY_ROOT_ID = "com.evtetec.media.player.mediasession.EMPTY_ROOT_ID"

        private fun loadArtworkPair(
            service: MediaPlaybackService,
            mediaItem: MediaItem2
        ): Pair<MediaItem2, Bitmap?> {
            // A missing thumbnail or empty url gives null artwork and no bitmap load.
            val artworkUrl = mediaItem.thumbnail?.url ?: ""
            val artwork = if (artworkUrl.isNotEmpty()) {
                MediaSessionHelper.loadBitmap(service, artworkUrl)
            } else null

            return mediaItem to artwork
        }

        /**
         * Returns the player unchanged, so the zipped Single emits the player to the subscriber.
         */
        private fun updateSessionMetadata(service: MediaPlaybackService, mediaId: String, videoPlayer: VideoPlayer, pair: Pair<MediaItem2, Bitmap?>): VideoPlayer {
            val (mediaItem, artwork) = pair
            val title = mediaItem.metadata?.title
            val description = mediaItem.metadata?.subtitle
            MediaSessionHelper.updateMetadata(service.mediaSession, mediaId, videoPlayer.duration, title, description, artwork)
            return videoPlayer
        }

        private fun emptyPairOnError(mediaId: String, throwable: Throwable): Pair<MediaItem2, Bitmap?> {
            return MediaItem2(mediaId) to null
        }

        private fun createPlaybackSingle(
            mediaId: String,
            service: MediaPlaybackService,
            mediaType: String,
            params: Map<String, String>,
            startPosition: Int,
            player: VideoPlayer
        ): Single<VideoPlayer> {
            // The session id comes from the id's hash and serves as both the notification id and
            // the pending intent code, so the same media id always reuses the same notification.
            val sessionId = mediaId.hashCode()
            val sessionActivityIntent = service.contentIntentProvider.createPendingIntent(mediaId, mediaType, params, sessionId)
            // The wrapper routes its commands to the notification and reports errors through
            // emitErrorStateAndStop; prepare(startPosition) gives the Single that loadMedia waits
            // on.
            return MediaPlayerWrapper(
                player,
                service.mediaSession,
                PlaybackNotification(
                    service,
                    service.mediaSession,
                    service.notificationCallback,
                    sessionId,
                    sessionActivityIntent,
                    service.notificationHelper
                )::handleCommand,
                service::emitErrorStateAndStop
            ).also {
                // The previous wrapper is released before the new one replaces it.
                PlayerReleaser.release(service.mediaPlayerWrapper)
                service.mediaPlayerWrapper = it
            }.prepare(startPosition)
        }

        private fun handlePrepareError(service: MediaPlaybackService, throwable: Throwable) {
            service.reportError(throwable)
        }

        private fun startAndSetPlayer(
            play: Boolean,
            service: MediaPlaybackService,
            mediaId: String,
            player: VideoPlayer
        ) {
            // Prepare requests leave the player loaded but paused.
            if (play) {
                player.start()
            }
            // The holder is updated for both play and prepare, after any start.
            service.mediaPlayerInstanceHolder.setCurrent(mediaId, player)
        }
    }
}
