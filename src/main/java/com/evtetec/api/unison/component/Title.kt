package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * The title of an article or page: `{"text"}`.
 */
@JsonClass(generateAdapter = true)
data class Title(
    val text: String,
)
