package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

/**
 * Who wrote the content and when: `{"id", "content": Content, "roles": ["author", ...], "published",
 * "detailTags": [{"identifier", "label", "subLabel", "icon", "badge"}]}`.
 */
@JsonClass(generateAdapter = true)
data class Byline(
    val id: String,
    val content: Content? = null,
    val roles: List<String>? = null,
    val published: String? = null,
    val detailTags: List<DetailTag>? = null,
) {
    /**
     * A detail shown beside the byline.
     */
    @JsonClass(generateAdapter = true)
    data class DetailTag(
        val identifier: String? = null,
        val label: String? = null,
        val subLabel: String? = null,
        val icon: String? = null,
        val badge: String? = null,
    )
}
