package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * An embedded web view: `{"id", "html", "url", "aspectRatio", "size": {"width", "height"}}`. html is
 * loaded with url (or the default base url) as its base.
 */
@JsonClass(generateAdapter = true)
data class InlineWebViewData(
    val id: String? = null,
    val html: String? = null,
    val url: String? = null,
    val aspectRatio: String? = null,
    val size: Size? = null,
) {
    /**
     * A fixed size in dp: `{"width", "height"}`.
     */
    @JsonClass(generateAdapter = true)
    data class Size(
        val width: Int? = null,
        val height: Int? = null,
    )
}
