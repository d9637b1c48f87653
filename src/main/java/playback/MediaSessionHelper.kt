package playback

import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat

/** What the media session (notification, lock screen) tells of the player. */
object MediaSessionHelper {
    /** The session shows that playback failed, with [throwable]'s message. */
    fun setError(session: MediaSessionCompat, throwable: Throwable) {
        session.setPlaybackState(
            PlaybackStateCompat.Builder()
                .setState(PlaybackStateCompat.STATE_ERROR, PlaybackStateCompat.PLAYBACK_POSITION_UNKNOWN, 0f)
                .setErrorMessage(PlaybackStateCompat.ERROR_CODE_UNKNOWN_ERROR, throwable.message ?: throwable.javaClass.simpleName)
                .build()
        )
    }
}
