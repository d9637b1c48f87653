package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the video endpoint serves: `{"video": Video, "authorization": ContentAuthorization, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class VideoResponse(
    val video: Video,
    val authorization: ContentAuthorization? = null,
    val associated: Associated = Associated(),
)
