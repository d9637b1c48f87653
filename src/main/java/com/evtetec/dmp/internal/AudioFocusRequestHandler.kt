package com.evtetec.dmp.internal

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager

/**
 * Requests and gives up the audio focus for media playback, and tells its [AudioFocusChangeListener]
 * when the system gives the focus back or takes it away.
 */
open class AudioFocusRequestHandler(private val audioManager: AudioManager) {

    /** What the holder of the focus does when the system changes it. */
    interface AudioFocusChangeListener {
        fun onAudioFocusGain()
        fun onAudioFocusLoss()
        fun onAudioFocusLossTransiently()
        fun onAudioFocusLossCanDuck()
    }

    private var listener: AudioFocusChangeListener? = null

    private val changeListener = AudioManager.OnAudioFocusChangeListener { change ->
        val listener = listener ?: return@OnAudioFocusChangeListener
        when (change) {
            AudioManager.AUDIOFOCUS_GAIN -> listener.onAudioFocusGain()
            AudioManager.AUDIOFOCUS_LOSS -> listener.onAudioFocusLoss()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> listener.onAudioFocusLossTransiently()
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> listener.onAudioFocusLossCanDuck()
        }
    }

    // The listener lowers the volume itself, so the system is asked not to duck on its own.
    private val request: AudioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
        .setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                .build()
        )
        .setWillPauseWhenDucked(true)
        .setOnAudioFocusChangeListener(changeListener)
        .build()

    open fun setListener(listener: AudioFocusChangeListener) {
        this.listener = listener
    }

    /** True when the system granted the focus. */
    open fun requestAudioFocus(): Boolean =
        audioManager.requestAudioFocus(request) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED

    open fun abandonAudioFocus() {
        audioManager.abandonAudioFocusRequest(request)
    }
}
