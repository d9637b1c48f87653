package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * An image with its crops: `{"id", "url", "altText", "caption", "isPrimary", "aspectRatio",
 * "crops": [Crop]}`. Short accessors: a() id, b() caption, c() crops, d() isPrimary, e() altText,
 * f() aspectRatio, g() url.
 */
@JsonClass(generateAdapter = true)
data class Image(
    val id: String? = null,
    val url: String? = null,
    val altText: String? = null,
    val caption: String? = null,
    val isPrimary: Boolean? = null,
    val aspectRatio: String? = null,
    val crops: List<Crop> = emptyList(),
) {
    fun a(): String? = id

    fun b(): String? = caption

    fun c(): List<Crop> = crops

    fun d(): Boolean? = isPrimary

    fun e(): String? = altText

    fun f(): String? = aspectRatio

    fun g(): String? = url
}
