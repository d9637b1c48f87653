package com.evtetec.api.unison.raw.verts

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

/**
 * A vertical video: `{"id", "content": Content}`.
 */
@JsonClass(generateAdapter = true)
data class VerticalVideo(
    val id: String,
    val content: Content,
)
