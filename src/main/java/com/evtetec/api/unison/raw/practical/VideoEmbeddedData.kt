package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.VideoPlayback
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "video", "video": VideoPlayback}`.
 */
@JsonClass(generateAdapter = true)
data class VideoEmbeddedData(
    val video: VideoPlayback,
) : EmbeddedData()
