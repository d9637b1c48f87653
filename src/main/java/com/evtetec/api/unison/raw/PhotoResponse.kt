package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the photo endpoint serves: `{"photo": Photo}`.
 */
@JsonClass(generateAdapter = true)
data class PhotoResponse(
    val photo: Photo,
)
