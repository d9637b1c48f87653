package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Duration
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "duration", "duration": Duration}`.
 */
@JsonClass(generateAdapter = true)
data class DurationEmbeddedData(
    val duration: Duration,
) : EmbeddedData()
