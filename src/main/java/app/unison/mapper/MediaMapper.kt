package app.unison.mapper

import app.content.ContentMetering2
import app.media.AudioItem
import app.media.VideoItem
import com.evtetec.api.unison.raw.Audio
import com.evtetec.api.unison.raw.ContentAuthorization
import com.evtetec.api.unison.raw.Video

/**
 * Metering is set only when an authorization is passed and its a() is present. Otherwise it is
 * null. Absent nested fields stay null.
 */
internal fun Video.toVideo(
    authorization: ContentAuthorization? = null
) = VideoItem(
    id = d(),
    title = k(),
    subtitle = i(),
    duration = c(),
    metadata = f()?.toMetadata(),
    thumbnail = j()?.toThumbnailImage(),
    // A grant that comes with the video meters it; its value is the count of plays left.
    metering = authorization?.a()?.let {
        ContentMetering2(it.b()?.toIntOrNull() ?: 0, true)
    },
    streamType = h(),
    logo = e()?.toLogo(),
    aspectRatio = a(),
    playbackId = g()
)

internal fun Audio.toAudio() = AudioItem(
    id = a(),
    title = e(),
    // An audio item is played by its own id.
    playbackId = a(),
    metadata = b()?.toMetadata(),
    thumbnail = d()?.toThumbnailImage()
)
