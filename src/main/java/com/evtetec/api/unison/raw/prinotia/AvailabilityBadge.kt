package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * A badge on content that needs a subscription or sign-in: `{"type", "text"}`. Short accessors: a() type, b() text.
 */
@JsonClass(generateAdapter = true)
data class AvailabilityBadge(
    val type: String? = null,
    val text: String? = null,
) {
    fun a(): String? = type

    fun b(): String? = text
}
