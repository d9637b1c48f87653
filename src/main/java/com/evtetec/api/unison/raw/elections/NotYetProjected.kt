package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonClass

/**
 * Races not yet projected: `{"backgroundColor", "tileBackgroundColor": HexColor, "entries": [Entries],
 * "paragraphs": [Paragraph]}`.
 */
@JsonClass(generateAdapter = true)
data class NotYetProjected(
    val backgroundColor: HexColor? = null,
    val tileBackgroundColor: HexColor? = null,
    val entries: List<Entries>? = null,
    val paragraphs: List<Paragraph>? = null,
)
