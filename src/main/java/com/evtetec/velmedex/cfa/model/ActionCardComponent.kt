package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "actionCard": `{"type": "actionCard", "data": ActionCard, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ActionCardComponent(
    override val data: ActionCard,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
