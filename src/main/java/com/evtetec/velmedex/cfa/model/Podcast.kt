/*
 * Moshi's generated adapters decode a podcast episode into Podcast and its nested classes. Only
 * the top-level id is required, and every other field defaults to null when its key is missing.
 */
package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A podcast episode: `{"id", "title", "actions": Actions, "body": {"description", "credits": [{"name",
 * "role"}], "media": [{"url", "type", "duration"}], "links": [{"title", "url"}]}}`.
 */
@JsonClass(generateAdapter = true)
data class Podcast(
    val id: String,
    val title: String? = null,
    val actions: Actions? = null,
    val body: Body? = null,
) {
    /**
     * Each list stays null, not empty, when its key is absent, so callers must check for null
     * before iterating.
     */
    @JsonClass(generateAdapter = true)
    data class Body(
        val description: String? = null,
        val credits: List<Credit>? = null,
        val media: List<Media>? = null,
        val links: List<Link>? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Credit(
        val name: String? = null,
        val role: String? = null,
    )

    /**
     * duration is kept as the raw string and never parsed here.
     */
    @JsonClass(generateAdapter = true)
    data class Media(
        val url: String? = null,
        val type: String? = null,
        val duration: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Link(
        val title: String? = null,
        val url: String? = null,
    )
}
