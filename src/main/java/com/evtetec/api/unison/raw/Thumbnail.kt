package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A thumbnail: `{"url", "caption", "preferredCrop": "16x9", "crops": [Crop]}`. The crop whose
 * aspect ratio equals preferredCrop is shown, else url. Short accessors: a() caption, b() crops,
 * c() altText, d() preferredCrop, e() url.
 */
@JsonClass(generateAdapter = true)
data class Thumbnail(
    val url: String? = null,
    val caption: String? = null,
    val altText: String? = null,
    val preferredCrop: String? = null,
    val crops: List<Crop>? = null,
) {
    fun a(): String? = caption

    fun b(): List<Crop>? = crops

    fun c(): String? = altText

    fun d(): String? = preferredCrop

    fun e(): String? = url
}
