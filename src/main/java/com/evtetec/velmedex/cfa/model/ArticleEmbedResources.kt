package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * Links under an article: `{"lead", "resources": [{"label", "url"}], "tags"}`.
 */
@JsonClass(generateAdapter = true)
data class ArticleEmbedResources(
    val lead: String? = null,
    val resources: List<Resource>? = null,
    val tags: List<String> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class Resource(
        val label: String? = null,
        val url: String? = null,
    )
}
