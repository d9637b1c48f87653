package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * The lead media of a page: `{"content": ContentReference, "image": {"url"}, "aspectRatio", "actions": Actions,
 * "overlay": {"title", "subtitle", "position", "alignment"}}`.
 */
@JsonClass(generateAdapter = true)
data class LeadImmersive(
    val content: ContentReference? = null,
    val image: ImageUrl? = null,
    val aspectRatio: String? = null,
    val actions: Actions? = null,
    val overlay: Overlay? = null,
) {
    @JsonClass(generateAdapter = true)
    data class ImageUrl(
        val url: String? = null,
    )

    @JsonClass(generateAdapter = true)
    data class Overlay(
        val title: String? = null,
        val subtitle: String? = null,
        val position: String? = null,
        val alignment: String? = null,
    )
}
