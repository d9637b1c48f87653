package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.Stack
import com.squareup.moshi.JsonClass

/**
 * A component of type "stack": `{"type": "stack", "data": Stack, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class StackComponent(
    override val data: Stack,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
