/*
 * Gives Moshi's generated adapters the shape of a caption's JSON: a wrapper object holding one
 * nested Caption.
 */
package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.FormattedTextSpanStyle
import com.evtetec.api.unison.raw.Link
import com.squareup.moshi.JsonClass

/**
 * A caption: `{"caption": {"text", "links": [Link], "spanStyles": [FormattedTextSpanStyle]}}`.
 */
@JsonClass(generateAdapter = true)
data class CaptionContainer(
    val caption: Caption,
) {
    /**
     * A missing or null "text" makes the generated adapter fail, while absent links or spanStyles
     * stay null rather than becoming empty lists.
     */
    @JsonClass(generateAdapter = true)
    data class Caption(
        val text: String,
        val links: List<Link>? = null,
        val spanStyles: List<FormattedTextSpanStyle>? = null,
    )
}
