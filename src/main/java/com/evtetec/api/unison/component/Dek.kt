package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * The summary under a headline: `{"text"}`.
 */
@JsonClass(generateAdapter = true)
data class Dek(
    val text: String? = null,
)
