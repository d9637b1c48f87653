package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the gallery endpoint serves: `{"content": GalleryContent, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class GalleryResponse(
    val content: GalleryContent,
    val associated: Associated = Associated(),
)
