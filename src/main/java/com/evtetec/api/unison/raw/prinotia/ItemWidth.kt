package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * The width of an item: `{"columns": 6.0}` of 12, or `{"amount": 120.0, "unit": "dp"|"columns"|"percentage"}`.
 */
@JsonClass(generateAdapter = true)
data class ItemWidth(
    val columns: Float? = null,
    val amount: Float? = null,
    val unit: String? = null,
)
