package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * What an empty section says: `{"message"}`.
 */
@JsonClass(generateAdapter = true)
data class Empty(
    val message: String? = null,
)
