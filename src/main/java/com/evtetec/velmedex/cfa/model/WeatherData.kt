package com.evtetec.velmedex.cfa.model

import com.squareup.moshi.JsonClass

/**
 * The weather card: `{"forecastType": "daily"|"hourly", "actions": Actions, "weatherArticlePlacement",
 * "dateTime"}`.
 */
@JsonClass(generateAdapter = true)
data class WeatherData(
    val forecastType: String? = null,
    val actions: Actions? = null,
    val weatherArticlePlacement: String = "",
    val dateTime: String? = null,
)
