package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonClass

/**
 * A style over part of a paragraph: `{"start", "length", "type", "color": HexColor}`. Short accessors:
 * a() color, b() length, c() start, d() type.
 */
@JsonClass(generateAdapter = true)
data class TextSpanStyle(
    val start: Int? = null,
    val length: Int? = null,
    val type: String? = null,
    val color: HexColor? = null,
) {
    fun a(): HexColor? = color

    fun b(): Int? = length

    fun c(): Int? = start

    fun d(): String? = type
}
