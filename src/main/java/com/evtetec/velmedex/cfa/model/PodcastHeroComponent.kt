package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "podcastHero": `{"type": "podcastHero", "data": PodcastHero, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PodcastHeroComponent(
    override val data: PodcastHero,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
