package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

/**
 * A photo of a gallery: `{"id", "content": Content (type "photo"), "aspectRatio"}`.
 */
@JsonClass(generateAdapter = true)
data class PhotoData(
    val id: String? = null,
    val content: Content,
    val aspectRatio: String = "",
)
