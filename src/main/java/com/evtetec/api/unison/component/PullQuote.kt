package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A quote: `{"id", "theme", "quote", "attribution", "headshot": {"imageUrl"}}`.
 */
@JsonClass(generateAdapter = true)
data class PullQuote(
    val id: String? = null,
    val theme: String? = null,
    val quote: String? = null,
    val attribution: String? = null,
    val headshot: Headshot? = null,
) {
    /**
     * The quoted person's picture: `{"imageUrl"}`.
     */
    @JsonClass(generateAdapter = true)
    data class Headshot(
        val imageUrl: String? = null,
    )
}
