package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.BadgeComponentModel
import com.squareup.moshi.JsonClass

/**
 * A component of type "badge": `{"type": "badge", "data": BadgeComponentModel, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BadgeComponent(
    override val data: BadgeComponentModel,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
