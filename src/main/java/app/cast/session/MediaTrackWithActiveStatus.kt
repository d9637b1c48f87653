/*
 * Pairs a media track with whether it was active when mapped.
 */
package app.cast.session

import com.google.android.gms.cast.MediaTrack

data class MediaTrackWithActiveStatus(
        val mediaTrack: MediaTrack,
        val isActive: Boolean
)
