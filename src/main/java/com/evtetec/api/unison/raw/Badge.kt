package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A badge or chip: `{"type": "badge:live", "text", "accessibilityTitle", "iconUrl",
 * "textColor": HexColor, "backgroundColor": HexColor}`. Short accessors: a() iconUrl,
 * b() textColor, c() text, d() type.
 */
@JsonClass(generateAdapter = true)
data class Badge(
    val type: String? = null,
    val text: String? = null,
    val accessibilityTitle: String? = null,
    val iconUrl: String? = null,
    val textColor: HexColor? = null,
    val backgroundColor: HexColor? = null,
) {
    fun a(): String? = iconUrl

    fun b(): HexColor? = textColor

    fun c(): String? = text

    fun d(): String? = type
}
