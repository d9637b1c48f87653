package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

/**
 * A date line: `{"id", "content": Content, "type": "publication"|"modified"|"iso",
 * "style": "relative"|"absolute", "format"}`.
 */
@JsonClass(generateAdapter = true)
data class DateComponentData(
    val id: String? = null,
    val content: Content? = null,
    val type: String? = null,
    val style: String? = null,
    val format: String? = null,
)
