package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.RecentProjections
import com.squareup.moshi.JsonClass

/**
 * A component of type "recentProjections": `{"type": "recentProjections", "data": RecentProjections, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class RecentProjectionComponent(
    override val data: RecentProjections,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
