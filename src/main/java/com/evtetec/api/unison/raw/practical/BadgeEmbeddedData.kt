package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Badge
import com.squareup.moshi.JsonClass

/**
 * An adaptive card part: `{"type": "badge", "badge": Badge}`.
 */
@JsonClass(generateAdapter = true)
data class BadgeEmbeddedData(
    val badge: Badge,
) : EmbeddedData()
