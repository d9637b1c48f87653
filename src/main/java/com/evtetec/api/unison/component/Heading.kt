package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

/**
 * A heading: `{"text", "level": "title1"|...|"headline", "alignment": "leading"|"center"|"trailing", "links": [Link]}`.
 */
@JsonClass(generateAdapter = true)
data class Heading(
    val text: String,
    val level: String? = null,
    val alignment: String? = null,
    val links: List<Link>? = null,
)
