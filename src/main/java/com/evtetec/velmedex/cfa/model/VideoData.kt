package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A video: `{"id", "content": ContentReference, "aspectRatio", "container": {"type": "playlist"|...,
 * "id"}, "playlist": [ContentReference], "actions": Actions, "affiliateDisclosure"}`.
 */
@JsonClass(generateAdapter = true)
data class VideoData(
    val id: String,
    val content: ContentReference,
    val aspectRatio: String? = null,
    val container: ContentReference? = null,
    val playlist: List<ContentReference>? = null,
    val actions: Actions? = null,
    val affiliateDisclosure: String? = null,
)
