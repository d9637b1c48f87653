package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.Badge
import com.evtetec.api.unison.raw.HexColor
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

/**
 * A line of election text: `{"text", "textStyle", "anchor", "backgroundColor": HexColor,
 * "leftChip": Badge, "rightChip": Badge, "spanStyles": [TextSpanStyle], "links": [Link]}`. Short
 * accessors: a() textStyle, b() backgroundColor, c() leftChip, d() links, e() anchor, f() spanStyles,
 * g() text, h() rightChip.
 */
@JsonClass(generateAdapter = true)
data class Paragraph(
    val text: String? = null,
    val textStyle: String? = null,
    val anchor: String? = null,
    val backgroundColor: HexColor? = null,
    val leftChip: Badge? = null,
    val rightChip: Badge? = null,
    val spanStyles: List<TextSpanStyle>? = null,
    val links: List<Link>? = null,
) {
    fun a(): String? = textStyle

    fun b(): HexColor? = backgroundColor

    fun c(): Badge? = leftChip

    fun d(): List<Link>? = links

    fun e(): String? = anchor

    fun f(): List<TextSpanStyle>? = spanStyles

    fun g(): String? = text

    fun h(): Badge? = rightChip
}
