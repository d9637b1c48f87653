package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "appBadge": `{"type": "appBadge", "data": Badge, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BadgeComponent(
    override val data: Badge,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
