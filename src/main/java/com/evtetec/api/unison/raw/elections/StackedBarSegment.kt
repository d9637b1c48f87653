package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonClass

/**
 * One segment of a bar: `{"label", "value": 48.5, "color": HexColor, "textColor": HexColor, "highlighted"}`.
 */
@JsonClass(generateAdapter = true)
data class StackedBarSegment(
    val label: String? = null,
    val value: Double? = null,
    val color: HexColor? = null,
    val textColor: HexColor? = null,
    val highlighted: Boolean? = null,
)
