package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Thumbnail
import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.squareup.moshi.JsonClass

/**
 * The header of a page layout (its first "podcastHero" component): `{"id", "primaryText", "thumbnail", "secondaryText", "logo", "tags": [DetailTag]}`.
 */
@JsonClass(generateAdapter = true)
data class PodcastHero(
    val id: String,
    val primaryText: String? = null,
    val thumbnail: Thumbnail? = null,
    val secondaryText: String? = null,
    val logo: Thumbnail? = null,
    val tags: List<DetailTag>? = null,
)
