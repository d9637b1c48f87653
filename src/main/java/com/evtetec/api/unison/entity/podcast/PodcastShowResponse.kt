package com.evtetec.api.unison.entity.podcast

import com.squareup.moshi.JsonClass

/**
 * What the podcast show endpoint serves: `{"show": {"id", "title"}}`.
 */
@JsonClass(generateAdapter = true)
data class PodcastShowResponse(
    val show: Show,
) {
    @JsonClass(generateAdapter = true)
    data class Show(
        val id: String,
        val title: String,
    )
}
