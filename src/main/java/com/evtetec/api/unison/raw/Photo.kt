package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A photo of a gallery: `{"id", "name", "caption", "image": Image, "metadata": Metadata,
 * "spanStyles": [FormattedTextSpanStyle], "links": [Link]}`. Short accessors: a() caption,
 * b() type, c() id, d() image, e() links, f() metadata, g() spanStyles, h() name.
 */
@JsonClass(generateAdapter = true)
data class Photo(
    val id: String? = null,
    val type: String? = null,
    val name: String? = null,
    val caption: String? = null,
    val image: Image? = null,
    val metadata: Metadata? = null,
    val spanStyles: List<FormattedTextSpanStyle>? = null,
    val links: List<Link>? = null,
) {
    fun a(): String? = caption

    fun b(): String? = type

    fun c(): String? = id

    fun d(): Image? = image

    fun e(): List<Link>? = links

    fun f(): Metadata? = metadata

    fun g(): List<FormattedTextSpanStyle>? = spanStyles

    fun h(): String? = name
}
