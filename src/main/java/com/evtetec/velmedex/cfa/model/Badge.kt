package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A badge line: `{"text", "tags": ["style:live"|"style:breakingNews"|"style:pinned"]}`.
 */
@JsonClass(generateAdapter = true)
data class Badge(
    val text: String? = null,
    val tags: List<String> = emptyList(),
)
