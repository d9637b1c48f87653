package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A photo gallery: `{"id", "headline": {"title"}, "description", "photos": [Photo],
 * "metadata": Metadata}`.
 */
@JsonClass(generateAdapter = true)
data class GalleryContent(
    val id: String,
    val headline: Headline,
    val description: String? = null,
    val photos: List<Photo>? = null,
    val metadata: Metadata? = null,
) {
    /**
     * The gallery's title: `{"title"}`.
     */
    @JsonClass(generateAdapter = true)
    data class Headline(
        val title: String? = null,
    )
}
