/*
 * Applies incoming state-change events to the session's state. A Prepared transition is held back
 * while a DRM payload has not passed its challenge. Once the session is in Error or Released, it
 * never leaves that state.
 */
package com.evtetec.dmp.session

import com.evtetec.dmp.PlaybackSessionEvent.PlaybackSessionStateChangedEvent
import com.evtetec.dmp.PlaybackSessionState
import com.evtetec.dmp.internal.sdk.hasDrm
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logcat.LogPriority
import logcat.logcat

internal class StateChangeCollector(
  private val session: MediaXPlaybackSession,
  private val scope: CoroutineScope,
) : FlowCollector<PlaybackSessionStateChangedEvent> {
  override suspend fun emit(value: PlaybackSessionStateChangedEvent) {
    val payload = session.transformation?.payload
    // A null transformation or payload, or a payload without DRM, lets Prepared through. A
    // held-back event is only logged, not stored for later.
    if (value.newState == PlaybackSessionState.Prepared && payload?.hasDrm() == true && !session.passedDrmChallenge) {
      debug(scope) { "${session.playbackSessionId} waiting for DRM challenge to be fetched before emitting Prepared state" }
    } else if (session.state != PlaybackSessionState.Error && session.state != PlaybackSessionState.Released) {
      debug(scope) { "${session.playbackSessionId} playback session state changed: ${session.state} -> ${value.newState}, error: ${value.error}" }
      session.state = value.newState
    }
  }
}

/**
 * Logs at debug priority with a tag derived from [scope]; the message is only built
 * when at least one installed logger accepts it.
 */
private inline fun debug(scope: CoroutineScope, message: () -> String) {
  scope.logcat(LogPriority.DEBUG, message = message)
}
