package com.evtetec.api.unison.entity.blog

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * A live blog: `{"id", "title", "image": Image}`.
 */
@JsonClass(generateAdapter = true)
data class Blog(
    val id: String,
    val title: String? = null,
    val image: Image,
)
