package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A link over part of a text: `{"offset", "length", "uri"}` (start is the same offset).
 */
@JsonClass(generateAdapter = true)
data class Link(
    val offset: Int? = null,
    val length: Int? = null,
    val uri: String? = null,
) {
    val start: Int? get() = offset
}
