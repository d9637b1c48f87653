package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Thumbnail
import com.squareup.moshi.JsonClass

/**
 * The header of a page layout (its first "topicHero" component): `{"id", "primaryText", "thumbnail", "secondaryText"}`.
 */
@JsonClass(generateAdapter = true)
data class TopicHero(
    val id: String,
    val primaryText: String = "",
    val thumbnail: Thumbnail? = null,
    val secondaryText: String? = null,
)
