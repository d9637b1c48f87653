package com.evtetec.api.unison.raw.elections

import com.squareup.moshi.JsonClass

/**
 * Recent projections: `{"projections": [Projection], "notYetProjected": NotYetProjected}`.
 */
@JsonClass(generateAdapter = true)
data class RecentProjections(
    val projections: List<Projection>? = null,
    val notYetProjected: NotYetProjected? = null,
)
