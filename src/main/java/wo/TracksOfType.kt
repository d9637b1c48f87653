package wo

import app.cast.session.MediaTrackWithActiveStatus
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/**
 * The tracks of the loaded media of the given MediaTrack type, each marked active when the
 * receiver reports it among its active track ids. Empty when no media is loaded.
 */
fun RemoteMediaClient.tracksOfType(type: Int): List<MediaTrackWithActiveStatus> {
    val activeTrackIds = mediaStatus?.activeTrackIds
    return mediaInfo?.mediaTracks.orEmpty()
        .filter { it.type == type }
        .map { track -> MediaTrackWithActiveStatus(track, activeTrackIds?.contains(track.id) == true) }
}
