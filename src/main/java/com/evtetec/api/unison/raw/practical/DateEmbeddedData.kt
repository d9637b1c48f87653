package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Date
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "date", "date": Date}`.
 */
@JsonClass(generateAdapter = true)
data class DateEmbeddedData(
    val date: Date,
) : EmbeddedData()
