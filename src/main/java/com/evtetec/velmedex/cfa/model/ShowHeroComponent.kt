package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "showHero": `{"type": "showHero", "data": ShowHero, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ShowHeroComponent(
    override val data: ShowHero,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
