package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A colour as the server sends it: `{"hex": "#RRGGBB", "opacity": 0.5}`. The mappers read the
 * short accessors (a() opacity, b() hex).
 */
@JsonClass(generateAdapter = true)
data class HexColor(
    val hex: String,
    val opacity: Float? = null,
) {
    fun a(): Float? = opacity

    fun b(): String = hex
}
