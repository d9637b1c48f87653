package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * A text: `{"text"}`.
 */
@JsonClass(generateAdapter = true)
data class Text(
    val text: String? = null,
)
