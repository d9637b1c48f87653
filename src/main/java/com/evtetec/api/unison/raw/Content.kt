package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What a card, byline or component points at: `{"id", "type": "article"|"video"|"gallery"|...,
 * "url"}`. Short accessors: a() id, b() type, c() url.
 */
@JsonClass(generateAdapter = true)
data class Content(
    val id: String,
    val type: String,
    val url: String? = null,
) {
    fun a(): String = id

    fun b(): String = type

    fun c(): String? = url
}
