package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A brand logo: `{"id", "title", "url"}`. Short accessors: a() id, b() title, c() url.
 */
@JsonClass(generateAdapter = true)
data class Logo(
    val id: String? = null,
    val title: String? = null,
    val url: String,
) {
    fun a(): String? = id

    fun b(): String? = title

    fun c(): String = url
}
