package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A date to show: `{"value": ISO-8601, "format": date format name, "style": "relative"|"absolute"}`.
 */
@JsonClass(generateAdapter = true)
data class Date(
    val value: String,
    val format: String? = null,
    val style: String? = null,
)
