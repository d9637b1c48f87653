package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

/**
 * An editor's note: `{"title", "details", "links": [Link], "spanStyles": [FormattedTextSpanStyle]}`.
 */
@JsonClass(generateAdapter = true)
data class Note(
    val title: String? = null,
    val details: String? = null,
    val links: List<Link>? = null,
    val spanStyles: List<FormattedTextSpanStyle>? = null,
)
