package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonClass

/**
 * A bar split in segments: `{"segments": [StackedBarSegment], "header": Paragraph, "footer": Paragraph,
 * "fillColor": HexColor, "borderColor": HexColor, "notes": [Paragraph]}`.
 */
@JsonClass(generateAdapter = true)
data class StackedBar(
    val segments: List<StackedBarSegment>? = null,
    val header: Paragraph? = null,
    val footer: Paragraph? = null,
    val fillColor: HexColor? = null,
    val borderColor: HexColor? = null,
    val notes: List<Paragraph>? = null,
)
