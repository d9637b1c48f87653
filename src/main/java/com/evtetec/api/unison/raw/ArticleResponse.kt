package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What the article endpoint serves: `{"article": Article, "associated": Associated}`.
 */
@JsonClass(generateAdapter = true)
data class ArticleResponse(
    val article: Article,
    val associated: Associated = Associated(),
)
