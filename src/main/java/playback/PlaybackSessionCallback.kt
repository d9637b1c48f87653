package playback

import android.support.v4.media.session.MediaSessionCompat
import app.playback4.MediaPlayerWrapper

/** The media session's transport controls (notification, headset, lock screen) applied to the current player. */
abstract class PlaybackSessionCallback : MediaSessionCompat.Callback() {
    /** The player the controls act on; null while none is loaded. */
    abstract fun getPlayer(): MediaPlayerWrapper?

    override fun onPlay() {
        getPlayer()?.start()
    }

    override fun onPause() {
        getPlayer()?.pause()
    }

    override fun onSeekTo(pos: Long) {
        getPlayer()?.seekTo(pos.toInt())
    }

    override fun onStop() {
        getPlayer()?.stop()
    }
}
