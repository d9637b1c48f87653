package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * What a component does when used: `{"tap": {"uri"}, "inline": [{"url", "label", "icon"}]}`.
 */
@JsonClass(generateAdapter = true)
data class Actions(
    val tap: Tap? = null,
    val inline: List<Inline>? = null,
) {
    /**
     * Tapping the component opens [uri].
     */
    @JsonClass(generateAdapter = true)
    data class Tap(
        val uri: String? = null,
    )

    /**
     * A button on the component.
     */
    @JsonClass(generateAdapter = true)
    data class Inline(
        val url: String? = null,
        val label: String? = null,
        val icon: String? = null,
    )
}
