package com.evtetec.api.unison.entity.layout

import com.evtetec.api.unison.raw.Vertical
import com.squareup.moshi.JsonClass

/**
 * A set of verticals a section can switch between: `{"id", "verticals": [Vertical]}`.
 */
@JsonClass(generateAdapter = true)
data class ViewOption(
    val id: String? = null,
    val verticals: List<Vertical>? = null,
)
