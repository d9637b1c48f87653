package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.AdaptiveCard
import com.squareup.moshi.JsonClass

/**
 * A component of type "adaptiveCard": `{"type": "adaptiveCard", "data": AdaptiveCard, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class AdaptiveCardComponent(
    override val data: AdaptiveCard,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
