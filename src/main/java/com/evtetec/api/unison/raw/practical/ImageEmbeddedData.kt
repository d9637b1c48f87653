package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "image", "image": Image}`.
 */
@JsonClass(generateAdapter = true)
data class ImageEmbeddedData(
    val image: Image,
) : EmbeddedData()
