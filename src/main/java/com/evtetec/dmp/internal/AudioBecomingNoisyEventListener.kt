package com.evtetec.dmp.internal

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import com.evtetec.dmp.PlaybackServiceEvent
import com.evtetec.dmp.PlaybackServiceListener
import com.evtetec.dmp.internal.lifecycle.BroadcastReceiverRegistrar
import logcat.LogPriority
import logcat.logcat

/**
 * Pauses every playback session when audio is about to come out of the speaker (headphones
 * unplugged, Bluetooth output lost) and tells the listeners.
 */
internal class AudioBecomingNoisyEventListener(
    broadcastReceiverRegistrar: BroadcastReceiverRegistrar,
    private val listeners: List<PlaybackServiceListener>,
) : SessionAwareServiceLevelBroadcastReceiver(broadcastReceiverRegistrar) {
    override val intentFilter: IntentFilter
        get() = IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != AudioManager.ACTION_AUDIO_BECOMING_NOISY) return
        logcat(LogPriority.DEBUG) { "Audio becoming noisy, pausing playback sessions" }
        forEachPlaybackSession { it.pause() }
        listeners.forEach { it.onEvent(PlaybackServiceEvent.AudioBecomingNoisyEvent) }
    }
}
