package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "flow": `{"type": "flow", "data": Flow, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class FlowComponent(
    override val data: Flow,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
