package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.Interaction
import com.squareup.moshi.JsonClass

/**
 * The header of an election module: `{"title": Paragraph, "description": Paragraph, "attribution": [Interaction], "subHeaders": [Paragraph]}`.
 */
@JsonClass(generateAdapter = true)
data class Header(
    val title: Paragraph? = null,
    val description: Paragraph? = null,
    val attribution: List<Interaction>? = null,
    val subHeaders: List<Paragraph>? = null,
)
