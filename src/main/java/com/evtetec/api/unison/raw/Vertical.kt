package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A vertical that a view option switches to: `{"id", "entityType"}`.
 */
@JsonClass(generateAdapter = true)
data class Vertical(
    val id: String? = null,
    val entityType: String? = null,
)
