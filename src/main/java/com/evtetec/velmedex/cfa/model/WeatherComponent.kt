package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "weather": `{"type": "weather", "data": WeatherData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class WeatherComponent(
    override val data: WeatherData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
