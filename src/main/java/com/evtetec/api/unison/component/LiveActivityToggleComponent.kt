package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.LiveActivityToggle
import com.squareup.moshi.JsonClass

/**
 * A component of type "liveActivityToggle": `{"type": "liveActivityToggle", "data": LiveActivityToggle, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class LiveActivityToggleComponent(
    override val data: LiveActivityToggle,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
