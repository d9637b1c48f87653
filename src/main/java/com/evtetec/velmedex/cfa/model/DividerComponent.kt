package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "divider": `{"type": "divider", "data": Map<String, Any?>?, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class DividerComponent(
    override val data: Map<String, Any?>?,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
