package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * An article shown inside another: `{"content": ContentReference, "actions": Actions, "aspectRatio",
 * "title", "overrideTitle": {"text"}, "tags"}`.
 */
@JsonClass(generateAdapter = true)
data class ArticleEmbed(
    val content: ContentReference? = null,
    val actions: Actions? = null,
    val aspectRatio: String? = null,
    val title: String? = null,
    val overrideTitle: Text? = null,
    val tags: List<String> = emptyList(),
)
