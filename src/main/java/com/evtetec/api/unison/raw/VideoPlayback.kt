package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A video to play inside a card: `{"content": Content, "title", "aspectRatio"}`.
 */
@JsonClass(generateAdapter = true)
data class VideoPlayback(
    val content: Content,
    val title: String? = null,
    val aspectRatio: String? = null,
)
