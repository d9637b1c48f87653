package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Associated
import com.evtetec.api.unison.raw.prinotia.PageInfo
import com.squareup.moshi.JsonClass

/**
 * One page of a component feed: `{"components": [Component], "pageInfo": PageInfo,
 * "contentSiftingInfo": {"query", "selectedFilters": [{"name", "value"}]}}`.
 */
@JsonClass(generateAdapter = true)
data class PrinoTiaResponse(
    val components: List<Component> = emptyList(),
    val pageInfo: PageInfo? = null,
    val contentSiftingInfo: ContentSiftingInfo? = null,
    val associated: Associated? = null,
) {
    /** The entities that came along with the page (none when the server sends none). */
    fun a(): Associated = associated ?: Associated()

    /**
     * The search and filters the page was made with.
     */
    @JsonClass(generateAdapter = true)
    data class ContentSiftingInfo(
        val query: String? = null,
        val selectedFilters: List<SelectedFilter>? = null,
    )

    /**
     * A filter applied to the page: `{"name", "value"}`.
     */
    @JsonClass(generateAdapter = true)
    data class SelectedFilter(
        val name: String,
        val value: String,
    )
}
