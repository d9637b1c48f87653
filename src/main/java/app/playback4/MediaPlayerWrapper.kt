/*
 * Wraps a VideoPlayer so that its state changes, readiness and errors are mirrored into a
 * MediaSessionCompat playback state, while every other VideoPlayer call goes straight to the
 * wrapped player. On construction it publishes the player's current state and subscribes to the
 * state, ready and error streams. Each path ends in updateState, which sets the allowed transport
 * actions, publishes the state with the current position and notifies stateUpdateHandler. release
 * disposes those subscriptions and releases the session only when shouldReleaseSession is set.
 */
package app.playback4

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import app.player.api.VideoPlayer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import app.player.state.PlaybackState2
import playback.MediaSessionHelper
import playback.currentPosition

class MediaPlayerWrapper(
    private val mediaPlayer: VideoPlayer,
    private val mediaSession: MediaSessionCompat,
    private val stateUpdateHandler: (Int) -> Unit = {},
    private val errorHandler: (Throwable) -> Unit = {},
    private val shouldReleaseSession: Boolean = false
) : VideoPlayer by mediaPlayer {
    // One builder is reused for every update, and only PLAYING and PAUSED change its actions.
    // Other states such as BUFFERING or ERROR keep whatever actions the last PLAYING or PAUSED
    // update set.
    private val playbackStateBuilder = PlaybackStateCompat.Builder()
    // Holds the three subscriptions made in init so that release can end them together.
    private val disposables = CompositeDisposable()

    init {
        // Publishes the player's present state first, so the session has a state before any stream
        // emits.
        setStateFromPlayer(mediaPlayer.state)
        subscribeToPlayerStates()
        subscribeToPlayerErrors()
        subscribeToReady()
    }

    private fun setStateFromPlayer(state: PlaybackState2) {
        // READY and PAUSED both map to STATE_PAUSED, so a ready player offers the play action. A
        // READY emission also reaches subscribeToReady, so STATE_PAUSED is published twice for it.
        // States not listed map to null and leave the session unchanged.
        val newState = when (state) {
            PlaybackState2.UNKNOWN -> PlaybackStateCompat.STATE_STOPPED
            PlaybackState2.PLAYING -> PlaybackStateCompat.STATE_PLAYING
            PlaybackState2.BUFFERING -> PlaybackStateCompat.STATE_BUFFERING
            PlaybackState2.READY,
            PlaybackState2.PAUSED -> PlaybackStateCompat.STATE_PAUSED
            PlaybackState2.FAILED -> PlaybackStateCompat.STATE_ERROR
            else -> null
        }
        if (newState != null) {
            updateState(newState)
        }
    }

    private fun subscribeToReady() {
        stateChanges().filter { it == PlaybackState2.READY }
                .subscribe(
                        // A player that became ready is reported as paused
                        { updateState(PlaybackStateCompat.STATE_PAUSED) },
                        { setErrorState(it) }
                )
                .let { disposables.add(it) }
    }

    private fun subscribeToPlayerErrors() {
        // Both an emitted error value and a terminal error of the stream go through setErrorState,
        // so both are reported the same way.
        errorObservable()
                .subscribe(
                        { setErrorState(it) },
                        { setErrorState(it) }
                )
                .let { disposables.add(it) }
    }

    private fun subscribeToPlayerStates() {
        stateChanges()
                .subscribe(
                        { setStateFromPlayer(it) },
                        { setErrorState(it) }
                )
                .let { disposables.add(it) }
    }

    private companion object

    // Example: STATE_PLAYING allows pause, stop, fast-forward, rewind and seek. STATE_PAUSED
    // allows the same set with play in place of pause.
    private fun updateState(newState: Int) {
        if (newState == PlaybackStateCompat.STATE_PLAYING) {
            playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PAUSE or
                            PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_FAST_FORWARD or
                            PlaybackStateCompat.ACTION_REWIND or
                            PlaybackStateCompat.ACTION_SEEK_TO)
        } else if (newState == PlaybackStateCompat.STATE_PAUSED) {
            playbackStateBuilder.setActions(
                    PlaybackStateCompat.ACTION_PLAY or
                            PlaybackStateCompat.ACTION_STOP or
                            PlaybackStateCompat.ACTION_FAST_FORWARD or
                            PlaybackStateCompat.ACTION_REWIND or
                            PlaybackStateCompat.ACTION_SEEK_TO)
        }

        // The reported speed is always 1. The position is widened to Long as the builder requires.
        playbackStateBuilder.setState(newState, currentPosition().toLong(), 1f)
        mediaSession.setPlaybackState(playbackStateBuilder.build())
        stateUpdateHandler(newState)
    }

    // The error state is published before the error details are attached to the same session and
    // before errorHandler runs.
    private fun setErrorState(e: Throwable) {
        updateState(PlaybackStateCompat.STATE_ERROR)
        MediaSessionHelper.setError(mediaSession, e)
        errorHandler(e)
    }

    // The wrapped player is released first, then the stream subscriptions are disposed so no
    // further updates reach a session that may be released next.
    override fun release() {
        mediaPlayer.release()
        disposables.dispose()

        if (shouldReleaseSession) {
            // Detaching the callback before release stops media button events from reaching the
            // old callback.
            mediaSession.setCallback(null)
            mediaSession.release()
        }
    }

    override fun start() {
        // The session is activated before playback starts; stop deactivates it in the same order.
        mediaSession.isActive = true
        mediaPlayer.start()
    }

    override fun stop() {
        mediaSession.isActive = false
        mediaPlayer.stop()
    }

    // Maps the result to this wrapper, so code using the prepared player keeps going through the
    // session-updating overrides.
    override fun prepare(startPosition: Int): Single<VideoPlayer> = mediaPlayer.prepare(startPosition).map { this }
}
