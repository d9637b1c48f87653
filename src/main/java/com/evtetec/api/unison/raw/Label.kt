package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A plain label: `{"text"}`.
 */
@JsonClass(generateAdapter = true)
data class Label(
    val text: String,
)
