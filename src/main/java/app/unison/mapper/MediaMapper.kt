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
    thumbnailUrl = j()?.toThumbnailImage(),
    contentMetering = authorization?.a()?.let{
        ContentMetering2(
            grantKey = it.a(),
            grantValue = it.b()
        )
    },
    streamType = h(),
    logo = e()?.toLogo(),
    aspectRatio = a(),
    encodeId = g()
)

internal fun Audio.toAudio() = AudioItem(
    id = a(),
    title = e(),
    subtitle = c(),
    metadata = b()?.toMetadata(),
    thumbnailImage = d()?.toThumbnailImage()
)
