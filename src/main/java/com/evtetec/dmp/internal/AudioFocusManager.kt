/*
 * Coordinates system audio focus across several playback sessions. Each added session gets a
 * coroutine that combines its relevant state changes with its mute state into a needs-focus flag.
 * That flag either requests focus at once or schedules a debounced abandon. Focus callbacks from
 * the request handler walk the shared session map to pause, duck, restore or resume sessions. The
 * acquired flag keeps requests and abandons from repeating.
 */
package com.evtetec.dmp.internal

import android.media.AudioManager
import androidx.annotation.VisibleForTesting
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.PlaybackSessionEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.sessionState
import com.jalnovo.sdk.pqoe.models.PlaybackPausedCause
import com.jalnovo.sdk.pqoe.models.PlaybackResumedCause
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat

class AudioFocusManager(private val audioManager: AudioManager, private val scope: CoroutineScope,
  private val audioFocusRequestHandler: AudioFocusRequestHandler = AudioFocusRequestHandler(audioManager)
) : AudioFocusRequestHandler.AudioFocusChangeListener {
  companion object {
    private const val TAG = "AudioFocusManager"
    private const val ABANDON_DEBOUNCE_MS = 200L
    @VisibleForTesting
    internal const val DUCKING_VOLUME = 0.2f
  }

  /**
   * Shared by the session coroutines and the focus callbacks; the needsFocus values here are what
   * acquire, abandon and the loss handlers read.
   */
  internal val sessionToFocusState = mutableMapOf<PlaybackSession, FocusState>()
  /**
   * Holds the latest abandon wish; as a StateFlow it drops repeats of the same value, so a second
   * true during the wait does not restart the debounce.
   */
  private val abandonAudioFocusFlow = MutableStateFlow(false)
  /**
   * Set by a successful request or a gain, cleared by a loss or an abandon; ducking leaves it set.
   */
  private var acquired = false

  /**
   * restoreVolume is set only when ducking actually lowered the volume, and resumeOnGain only
   * after a transient loss while Playing.
   */
  data class FocusState(var needsFocus: Boolean = false, var resumeOnGain: Boolean = false, var job: Job? = null, var restoreVolume: Float? = null)

  init {
    audioFocusRequestHandler.setListener(this)
    scope.launch {
      // Example: true followed by false 100 ms later emits only false, so nothing is abandoned;
      // true left alone for 200 ms triggers an abandon.
      abandonAudioFocusFlow
        .debounce(ABANDON_DEBOUNCE_MS)
        .collect { shouldAbandon ->
          if (shouldAbandon) {
            abandonAudioFocus()
          }
        }
    }
  }

  // Passes the message to every installed logger that accepts the level and tag; the tag defaults to the caller's class.
  private inline fun log(level: LogPriority, tag: String? = null, message: () -> String) {
    logcat(level, tag, message)
  }

  fun addPlaybackSession(playbackSession: PlaybackSession) {
    log(LogPriority.DEBUG) { "[${playbackSession.playbackSessionId}] adding playback session" }
    val focusState = FocusState()
    sessionToFocusState[playbackSession] = focusState
    // States outside the relevant set are dropped, so they leave the last needs-focus value in
    // place.
    val playbackState = playbackSession.events()
      .filterIsInstance<PlaybackSessionEvent.PlaybackSessionStateChangedEvent>()
      .map { it.newState }
      .filter { it.relevantForAudioFocus() }
    val muteState = playbackSession.events()
      .filterIsInstance<PlaybackSessionEvent.VolumeEvent>()
      .map { it.volume == 0F }
      .onStart { emit(playbackSession.audioControl.muted) }

    focusState.job = scope.launch {
      playbackState
        .flatMapLatest { state ->
          muteState.map { isMuted ->
            log(LogPriority.DEBUG, TAG) { "[${playbackSession.playbackSessionId}] needsAudioFocus:${state.needsFocus()} state:$state isMuted:$isMuted" }
            state.needsFocus() && !isMuted
          }
        }
        .collect { needsAudioFocus ->
          focusState.needsFocus = needsAudioFocus
          if (needsAudioFocus) acquireAudioFocus()
          else abandonAudioFocusWithDebounce()
        }
    }
  }

  fun removePlaybackSession(playbackSession: PlaybackSession) {
    log(LogPriority.DEBUG) { "[${playbackSession.playbackSessionId}] removing playback session" }
    // Cancelling first stops the collector from writing into the removed state or requesting focus
    // again.
    sessionToFocusState[playbackSession]?.job?.cancel()
    sessionToFocusState.remove(playbackSession)
    if (sessionToFocusState.none { it.value.needsFocus }) abandonAudioFocusWithDebounce()
  }

  private fun PlaybackSessionState.needsFocus(): Boolean = when (this) {
    PlaybackSessionState.Starting, PlaybackSessionState.Playing, PlaybackSessionState.Rebuffering, PlaybackSessionState.Seeking -> true
    else -> false
  }

  private fun PlaybackSessionState.relevantForAudioFocus(): Boolean = when (this) {
    PlaybackSessionState.Starting, PlaybackSessionState.Playing, PlaybackSessionState.Rebuffering, PlaybackSessionState.Seeking, PlaybackSessionState.Paused, PlaybackSessionState.Complete, PlaybackSessionState.Error -> true
    else -> false
  }

  override fun onAudioFocusGain() {
    log(LogPriority.INFO) { "Audio focus gained" }
    acquired = true
    for (entry in sessionToFocusState) {
      val session = entry.key
      val focusState = entry.value
      // Only sessions ducked from above 0.2 get their old volume back, e.g. 0.8.
      focusState.restoreVolume?.let {
        log(LogPriority.INFO) { "[${session.playbackSessionId}] Restoring volume to $it after ducking" }
        focusState.restoreVolume = null
        session.audioControl.volume = it
      }
      if (focusState.resumeOnGain) {
        log(LogPriority.INFO) { "[${session.playbackSessionId}] Resuming playback after audio focus regained" }
        focusState.resumeOnGain = false
        session.resume(PlaybackResumedCause.player)
      }
    }
  }

  override fun onAudioFocusLoss() {
    log(LogPriority.INFO) { "Audio focus lost" }
    acquired = false
    for (entry in sessionToFocusState) {
      val session = entry.key
      val focusState = entry.value
      when {
        // Sessions not needing focus are left alone; resumeOnGain is not touched on a permanent
        // loss.
        focusState.needsFocus -> {
          log(LogPriority.INFO) { "[${session.playbackSessionId}] Pausing playback due to audio focus loss" }
          session.pause(PlaybackPausedCause.player)
        }
      }
    }
  }

  override fun onAudioFocusLossTransiently() {
    log(LogPriority.INFO) { "Audio focus lost transiently" }
    acquired = false
    for (entry in sessionToFocusState) {
      val session = entry.key
      val focusState = entry.value
      when {
        focusState.needsFocus -> {
          // Starting, Rebuffering or Seeking sessions are paused but not marked to resume on gain.
          focusState.resumeOnGain = session.sessionState == PlaybackSessionState.Playing
          log(LogPriority.INFO) { "[${session.playbackSessionId}] Pausing playback due to transient audio focus loss, resumeOnGain:${focusState.resumeOnGain}" }
          session.pause(PlaybackPausedCause.player)
        }
      }
    }
  }

  override fun onAudioFocusLossCanDuck() {
    log(LogPriority.INFO) { "Audio focus lost transiently - can duck" }
    for (entry in sessionToFocusState) {
      val session = entry.key
      val focusState = entry.value
      when {
        focusState.needsFocus -> {
          val audioControl = session.audioControl
          var currentVolume = audioControl.volume
          // E.g. 0.8 is lowered to 0.2 and 0.8 is kept for restoring; 0.1 is left as is with
          // nothing to restore.
          if (currentVolume > DUCKING_VOLUME) {
            focusState.restoreVolume = currentVolume
            log(LogPriority.INFO) { "[${session.playbackSessionId}] Ducking volume from $currentVolume to $DUCKING_VOLUME" }
            audioControl.volume = DUCKING_VOLUME
          }
        }
      }
    }
  }

  private fun acquireAudioFocus() {
    // Writing false cancels any pending abandon before the debounce fires.
    abandonAudioFocusFlow.value = false
    if (!acquired) {
      // Requested only when not already held; on refusal every session wanting focus is paused and
      // acquired stays false, so the next need retries.
      val result = audioFocusRequestHandler.requestAudioFocus()
      when (result) {
        false -> {
          for (entry in sessionToFocusState) {
            val session = entry.key
            val focusState = entry.value
            when {
              focusState.needsFocus -> {
                log(LogPriority.WARN) { "[${session.playbackSessionId}] Pausing playback due to audio focus request failure" }
                session.pause(PlaybackPausedCause.player)
              }
            }
          }
        }
        true -> {
          log(LogPriority.INFO) { "Audio focus acquired" }
          acquired = true
        }
      }
    }
  }

  private fun abandonAudioFocus() {
    if (acquired) {
      // Runs after the debounce, so a session that needed focus again in the meantime keeps it.
      if (sessionToFocusState.values.any { it.needsFocus }) return
      log(LogPriority.INFO) { "Abandoning audio focus" }
      audioFocusRequestHandler.abandonAudioFocus()
      acquired = false
    }
  }

  private fun abandonAudioFocusWithDebounce() {
    abandonAudioFocusFlow.value = true
  }

  fun release() {
    // Jobs are cancelled and the map emptied first so the check in abandonAudioFocus finds no
    // session needing focus; focus is given up at once rather than debounced.
    sessionToFocusState.values.forEach { it.job?.cancel() }
    sessionToFocusState.clear()
    abandonAudioFocus()
  }
}
