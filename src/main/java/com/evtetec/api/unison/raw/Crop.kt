package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * One crop of an image: `{"id", "aspectRatio": "16x9", "url", "size": {"width", "height"}}`.
 * Short accessors: a() aspectRatio, b() size, c() url, d() id.
 */
@JsonClass(generateAdapter = true)
data class Crop(
    val id: String? = null,
    val aspectRatio: String? = null,
    val url: String? = null,
    val size: Size? = null,
) {
    fun a(): String? = aspectRatio

    fun b(): Size? = size

    fun c(): String? = url

    fun d(): String? = id

    /**
     * Pixel size of a crop. Short accessors: a() height, b() width.
     */
    @JsonClass(generateAdapter = true)
    data class Size(
        val width: Int? = null,
        val height: Int? = null,
    ) {
        fun a(): Int? = height

        fun b(): Int? = width
    }
}
