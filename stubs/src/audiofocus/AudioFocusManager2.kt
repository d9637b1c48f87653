// Stand-in for the maker's player SDK, which no registry serves: only the members the app calls.
package audiofocus

import android.media.AudioManager

/** Asks the system for audio focus on the stream the player plays on. */
class AudioFocusManager2(private val audioManager: AudioManager, val streamType: Int) {
    @Suppress("DEPRECATION")
    fun request(): Boolean =
        audioManager.requestAudioFocus(null, streamType, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
}
