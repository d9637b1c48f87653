package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.raw.Badge
import com.squareup.moshi.JsonClass

/**
 * A badge component: `{"badge": Badge, "accessibilityTitle"}`.
 */
@JsonClass(generateAdapter = true)
data class BadgeComponentModel(
    val badge: Badge? = null,
    val accessibilityTitle: String? = null,
)
