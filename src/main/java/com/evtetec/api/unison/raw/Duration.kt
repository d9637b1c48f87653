package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A duration as shown: `{"display": "3:45", "seconds"}`.
 */
@JsonClass(generateAdapter = true)
data class Duration(
    val display: String,
    val seconds: Long? = null,
)
