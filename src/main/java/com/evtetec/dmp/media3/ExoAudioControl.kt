package com.evtetec.dmp.media3

import android.os.Looper
import androidx.media3.common.Player
import com.evtetec.dmp.AudioControl
import javax.inject.Provider

/**
 * The audio of an Exo session, read from and set on its current player on the main thread. Muting
 * keeps the volume to restore; without a player the volume reads 0 and settings are dropped.
 */
internal class ExoAudioControl(
    private val playbackSessionId: String,
    private val playerProvider: Provider<out Player?>,
) : AudioControl {
    private var volumeBeforeMute = 1f

    override var volume: Float
        get() {
            verifyMainThread()
            return playerProvider.get()?.volume ?: 0f
        }
        set(value) {
            verifyMainThread()
            playerProvider.get()?.volume = value.coerceIn(0f, 1f)
        }

    override var muted: Boolean
        get() = volume == 0f
        set(value) {
            if (value == muted) return
            if (value) {
                volumeBeforeMute = volume
                volume = 0f
            } else {
                volume = volumeBeforeMute
            }
        }

    private fun verifyMainThread() {
        check(Looper.myLooper() == Looper.getMainLooper()) {
            "[$playbackSessionId] audio control accessed on the wrong thread: ${Thread.currentThread().name}"
        }
    }
}
