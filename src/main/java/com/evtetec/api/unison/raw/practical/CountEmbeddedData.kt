package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Count
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "count", "count": Count}`.
 */
@JsonClass(generateAdapter = true)
data class CountEmbeddedData(
    val count: Count,
) : EmbeddedData()
