package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A count: `{"total", "format"}`.
 */
@JsonClass(generateAdapter = true)
data class Count(
    val total: Int,
    val format: String? = null,
)
