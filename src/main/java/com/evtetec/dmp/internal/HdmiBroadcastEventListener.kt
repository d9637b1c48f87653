/*
 * Pauses all live playback sessions when HDMI audio is unplugged, and reports each HDMI plug
 * broadcast after the first to the listeners. Registration and the session list come from the base
 * class's lifecycle callbacks and addPlaybackSession.
 */
package com.evtetec.dmp.internal

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import com.evtetec.dmp.internal.util.isHdmiAudioPluggedIn

import logcat.LogPriority
import logcat.logcat

@SuppressLint("CheckResult")
internal class HdmiBroadcastEventListener(
  broadcastReceiverRegistrar: BroadcastReceiverRegistrar,
  private val listeners: List<PlaybackServiceListener>,
): SessionAwareServiceLevelBroadcastReceiver(broadcastReceiverRegistrar) {
  /**
   * Null until the first broadcast arrives. That first value is only stored as the baseline, so it
   * neither pauses sessions nor notifies listeners.
   */
  private var plugged: Boolean? = null
  public override val intentFilter: IntentFilter
    get() = IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG)

  override fun onReceive(context: Context, intent: Intent) {
    if (intent.action != AudioManager.ACTION_HDMI_AUDIO_PLUG) return
    val isHdmiPlugged = intent.isHdmiAudioPluggedIn
    if (plugged == null) {
      logDebug { "initial HDMI is_plugged state: $isHdmiPlugged" }
      plugged = isHdmiPlugged
      return
    }
    logDebug { "HDMI is_plugged state changed: $plugged -> $isHdmiPlugged" }
    // Only an unplugged state pauses sessions; plugging back in resumes nothing.
    if (!isHdmiPlugged) {
      logDebug { "HDMI unplugged, pausing playback sessions" }
      forEachPlaybackSession { it.pause() }
    }
    plugged = isHdmiPlugged
    // Sent for every broadcast after the first, even when the state repeats, e.g. true followed by
    // true.
    listeners.forEach { it.onEvent(PlaybackServiceEvent.HdmiConnectionEvent(isHdmiPlugged)) }
  }

  /** Builds the message only when at least one sink accepts debug output for this tag. */
  private inline fun logDebug(message: () -> String) {
    logcat(LogPriority.DEBUG, message = message)
  }
}
