package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Thumbnail
import com.squareup.moshi.JsonClass

/**
 * The header of a page layout (its first "showHero" component): `{"id", "primaryText", "thumbnail", "logo"}`.
 */
@JsonClass(generateAdapter = true)
data class ShowHero(
    val id: String,
    val primaryText: String? = null,
    val thumbnail: Thumbnail? = null,
    val logo: Thumbnail? = null,
)
