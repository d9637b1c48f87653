package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * A race row: `{"id", "columns": [Paragraph], "leadingImage": Image, "stackedBar": StackedBar, "backgroundColor": HexColor}`.
 */
@JsonClass(generateAdapter = true)
data class Race(
    val id: String? = null,
    val columns: List<Paragraph>? = null,
    val leadingImage: Image? = null,
    val stackedBar: StackedBar? = null,
    val backgroundColor: HexColor? = null,
)
