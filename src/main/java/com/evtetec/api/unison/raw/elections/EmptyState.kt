/*
 * Holds the text and background color shown for an empty state.
 */
package com.evtetec.api.unison.raw.elections

import com.evtetec.api.unison.raw.HexColor
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmptyState(
    val text: Paragraph?,
    val backgroundColor: HexColor?
)
