/*
 * Turns sticky events into player calls: pause, play, step seeks and seek-bar drags. wasPlaying
 * records whether playback ran before a seek so it can be resumed afterwards. seeking marks a drag
 * in progress. A drag runs through TrackingStarted (pause), then ProgressChanged (preview), then
 * TrackingStopped (finish).
 */
package playback

import android.util.Log
import component.PlaybackPosition
import component.BaseComponent
import controls.PauseEvent
import controls.PlayEvent
import io.reactivex.rxkotlin.plusAssign
import app.player.sticky.StickyTag

/**
 * Handle playback.
 *
 * @property seekStep distance of a single step seek back or forward
 */
class TransportControls(
    val seekStep: Int
) : BaseComponent() {
    /**
     * Set in pausePlayback and seekBy. finishSeeking and seekTo read it to decide whether to start
     * again.
     */
    var wasPlaying: Boolean = false
    /**
     * True from the first ProgressChanged until finishSeeking runs.
     */
    var seeking: Boolean = false

    fun pausePlayback() {
        player()?.apply {
            wasPlaying = isPlaying()

            pause()

            // paused is true only when playback was actually running before this pause.
            seekStarted(paused = wasPlaying)
        }
    }

    fun seekBy(forward: Boolean) {
        player()?.apply {
            wasPlaying = isPlaying()

            val delta = if (forward) 1 else -1
            // With seekStep 10000 at position 30000, a back step gives 20000 and a forward step
            // gives 40000.
            val position = currentPosition() + (seekStep * delta)

            // Calls the component's seekTo, not the player's, so resuming and publishing the
            // position also happen.
            this@TransportControls.seekTo(position)
        }
    }

    override fun onEvent(event: StickyTag) {
        super.onEvent(event)

        when (event) {
            PauseEvent -> player()
                ?.pause()
            PlayEvent -> player()
                ?.start()
            SeekStep.StepSeekBack ->
                seekBy(false)
            SeekStep.StepSeekForward ->
                seekBy(true)
            is SeekBarEvent.TrackingStarted ->
                // pause unless a seek is already in progress
                if (!seeking) {
                    pausePlayback()
                }
            is SeekBarEvent.TrackingStopped ->
                if (seeking) {
                    finishSeeking(event.position)
                } else {
                    seekTo(event.position)
                }
            is SeekBarEvent.ProgressChanged ->
                startSeeking(event.position)
        }
    }

    fun startSeeking(position: Int) {
        seeking = true

        player()
            ?.thumbnailManager()
            ?.show(position)
        player()
            ?.setVolume2(position)
    }

    fun finishSeeking(position: Int) {
        // seek to position and publish it
        player()?.apply {
            setVolume2(position)

            if (wasPlaying) {
                start()
            } else {
                pause()
            }

            seekTo(position)

            // Publishes the position right away instead of waiting for the seek to complete.
            positionState().update(PlaybackPosition(position))
        }

        seeking = false
    }

    fun seekTo(position: Int) {
        // seek to position and publish it
        // once the player has finished seeking
        player()?.apply {
            seekTo(position)

            if (wasPlaying) {
                start()
            }

            // The subscription is added to disposables. On error it only logs, and no position is
            // published.
            disposables() += seekAsync(position)
                .subscribe(
                    { positionState().update(PlaybackPosition(position)) },
                    { Log.e("TransportControls", it.message.orEmpty()) }
                )
        }
    }
}
