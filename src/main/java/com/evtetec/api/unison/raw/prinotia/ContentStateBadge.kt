package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * The state of the content: `{"type": "badge:live"|"badge:breaking"|..., "text"}`. Short accessors: a() type, b() text.
 */
@JsonClass(generateAdapter = true)
data class ContentStateBadge(
    val type: String? = null,
    val text: String? = null,
) {
    fun a(): String? = type

    fun b(): String? = text
}
