package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass
import app.schema.TextStyle

/**
 * A style over part of a text: `{"offset", "length", "style": "bold"}` (start is the same offset).
 */
@JsonClass(generateAdapter = true)
data class FormattedTextSpanStyle(
    val offset: Int? = null,
    val length: Int? = null,
    val style: TextStyle? = null,
) {
    val start: Int? get() = offset
}
