package com.evtetec.api.unison.entity.blog

import com.evtetec.api.unison.raw.Associated
import com.squareup.moshi.JsonClass

/**
 * What the blog endpoint serves: `{"blog": Blog, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class BlogEntityResponse(
    val blog: Blog,
    val associated: Associated = Associated(),
)
