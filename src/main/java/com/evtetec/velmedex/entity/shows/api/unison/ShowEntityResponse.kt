package com.evtetec.velmedex.entity.shows.api.unison

import com.squareup.moshi.JsonClass

/**
 * What the show endpoint serves: `{"show": {"id", "title"}}`.
 */
@JsonClass(generateAdapter = true)
data class ShowEntityResponse(
    val show: Show,
) {
    @JsonClass(generateAdapter = true)
    data class Show(
        val id: String,
        val title: String,
    )
}
