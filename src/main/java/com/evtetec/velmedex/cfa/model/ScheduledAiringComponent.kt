package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "scheduledAiring": `{"type": "scheduledAiring", "data": ScheduledAiring, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ScheduledAiringComponent(
    override val data: ScheduledAiring,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
