package com.evtetec.api.unison.entity.blog

import com.evtetec.api.unison.raw.Associated
import com.squareup.moshi.JsonClass

/**
 * What the blog entry endpoint serves: `{"blogEntry": BlogEntry, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class BlogEntryEntityResponse(
    val blogEntry: BlogEntry,
    val associated: Associated = Associated(),
)
