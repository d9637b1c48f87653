package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "date": `{"type": "date", "data": DateComponentData, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class DateComponent(
    override val data: DateComponentData,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
