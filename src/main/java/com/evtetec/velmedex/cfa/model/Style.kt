package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * How a component looks: `{"badge": {"type": "badge:live"|...}, "aspectRatio"}`.
 */
@JsonClass(generateAdapter = true)
data class Style(
    val badge: StyleBadge? = null,
    val aspectRatio: String? = null,
) {
    @JsonClass(generateAdapter = true)
    data class StyleBadge(
        val type: String? = null,
    )
}
