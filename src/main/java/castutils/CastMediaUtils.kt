package castutils

import app.cast.session.MediaTrackWithActiveStatus
import com.google.android.gms.cast.MediaSeekOptions
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import com.google.android.gms.common.api.PendingResult
import wo.tracksOfType

/** The cast player's requests to the receiver's media client. */
object CastMediaUtils {

    /** The loaded media's tracks of the given MediaTrack type, each marked active or not. */
    fun queueItems(remoteMediaClient: RemoteMediaClient, type: Int): List<MediaTrackWithActiveStatus> =
        remoteMediaClient.tracksOfType(type)

    /** Asks the receiver to seek to [position] (ms). */
    fun seek(remoteMediaClient: RemoteMediaClient, position: Int): PendingResult<RemoteMediaClient.MediaChannelResult> =
        remoteMediaClient.seek(MediaSeekOptions.Builder().setPosition(position.toLong()).build())
}
