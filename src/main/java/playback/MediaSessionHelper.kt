package playback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import java.net.URL

/** What the media session (notification, lock screen) tells of the player, and what a play request carries. */
object MediaSessionHelper {
    /** Extras of a play/prepare request: the media's type ("podcast", "video" ...). */
    const val EXTRA_MEDIA_TYPE = "mediaType"

    /** Extras of a play/prepare request: where playback starts, in ms. */
    const val EXTRA_START_POSITION = "startPosition"

    /** Extras of a play/prepare request: a Bundle of the player's parameters (strings). */
    const val EXTRA_PARAMS = "params"

    fun getMediaType(extras: Bundle?): String? = extras?.getString(EXTRA_MEDIA_TYPE)

    fun getStartPosition(extras: Bundle?): Int = extras?.getInt(EXTRA_START_POSITION, 0) ?: 0

    fun getParams(extras: Bundle?): Map<String, String> {
        val params = extras?.getBundle(EXTRA_PARAMS) ?: return emptyMap()
        return params.keySet().mapNotNull { key -> params.getString(key)?.let { key to it } }.toMap()
    }

    /** The artwork at [url], loaded on the calling thread; null when it can't be had. */
    @Suppress("UNUSED_PARAMETER")
    fun loadBitmap(context: Context, url: String): Bitmap? =
        runCatching { URL(url).openStream().use { BitmapFactory.decodeStream(it) } }.getOrNull()

    /** The session shows [mediaId]'s title, description, length (ms) and artwork. */
    fun updateMetadata(
        session: MediaSessionCompat,
        mediaId: String,
        duration: Int,
        title: String?,
        description: String?,
        artwork: Bitmap?,
    ) {
        session.setMetadata(
            MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, duration.toLong())
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, title)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_SUBTITLE, description)
                .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION, description)
                .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
                .build()
        )
    }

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
