package com.evtetec.api.unison.entity.blog

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * An entry of a live blog: `{"id", "title", "image": Image}`.
 */
@JsonClass(generateAdapter = true)
data class BlogEntry(
    val id: String,
    val title: String? = null,
    val image: Image,
)
