package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "airingLiveNow": `{"type": "airingLiveNow", "data": AiringLiveNow, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class AiringLiveNowComponent(
    override val data: AiringLiveNow,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
