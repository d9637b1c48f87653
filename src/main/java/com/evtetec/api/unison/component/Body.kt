package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

/**
 * A paragraph: `{"text", "behaviours": [BodyBehaviour], "links": [Link], "spanStyles": [FormattedTextSpanStyle]}`.
 */
@JsonClass(generateAdapter = true)
data class Body(
    val text: String,
    val behaviours: List<BodyBehaviour>? = null,
    val links: List<Link>? = null,
    val spanStyles: List<FormattedTextSpanStyle>? = null,
)
