/*
 * Holds a broadcast receiver that follows lifecycle start and stop, registering for its subclass's
 * intentFilter through the registrar. It also keeps weakly referenced playback sessions that
 * subclasses act on from onReceive. The isRegistered flag keeps repeated start or stop calls from
 * registering or unregistering twice.
 */
package com.evtetec.dmp.internal

import android.content.BroadcastReceiver
import android.content.IntentFilter

import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar

import java.lang.ref.WeakReference

internal abstract class SessionAwareServiceLevelBroadcastReceiver(
  private val broadcastReceiverRegistrar: BroadcastReceiverRegistrar,
): BroadcastReceiver(), DefaultLifecycleObserver {
  abstract val intentFilter: IntentFilter

  /**
   * Weak references let sessions be collected without being removed here. Cleared entries are
   * pruned on each add or iteration.
   */
  private val playbackSessions = mutableListOf<WeakReference<PlaybackSession>>()

  var isRegistered = false
    private set

  fun addPlaybackSession(playbackSession: PlaybackSession) {
    playbackSessions.removeAll { it.get() == null }
    playbackSessions.add(WeakReference(playbackSession))
    onPlaybackSessionAdded()
  }

  fun forEachPlaybackSession(action: (PlaybackSession) -> Unit) {
    playbackSessions.removeAll { it.get() == null }
    playbackSessions.forEach { it.get()?.let(action) }
  }

  /**
   * Called after each add, so subclasses can react to a new session.
   */
  open fun onPlaybackSessionAdded() = Unit

  override fun onStart(owner: LifecycleOwner) {
    super.onStart(owner)
    if (isRegistered) return
    isRegistered = true
    // The receiver is not exported, so only broadcasts the system or this app may deliver reach
    // it.
    broadcastReceiverRegistrar.registerReceiver(this, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
  }

  override fun onStop(owner: LifecycleOwner) {
    super.onStop(owner)
    if (!isRegistered) return
    // If unregistering throws, the exception is swallowed and the finally still clears the flag,
    // so the next onStart registers again.
    try {
      broadcastReceiverRegistrar.unregisterReceiver(this)
    } catch (_: Exception) {
      return
    } finally {
      isRegistered = false
    }
  }
}
