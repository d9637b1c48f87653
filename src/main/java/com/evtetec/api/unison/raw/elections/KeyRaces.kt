package com.evtetec.api.unison.raw.elections

import com.squareup.moshi.JsonClass

/**
 * Key races: `{"id", "componentHeader": Header, "headers": {"columns": [Paragraph]}, "races": [Race],
 * "emptyState": EmptyState, "footer": Paragraph}`.
 */
@JsonClass(generateAdapter = true)
data class KeyRaces(
    val id: String? = null,
    val componentHeader: Header? = null,
    val headers: Columns? = null,
    val races: List<Race>? = null,
    val emptyState: EmptyState? = null,
    val footer: Paragraph? = null,
) {
    /**
     * The column titles: `{"columns": [Paragraph]}`.
     */
    @JsonClass(generateAdapter = true)
    data class Columns(
        val columns: List<Paragraph>? = null,
    )
}
