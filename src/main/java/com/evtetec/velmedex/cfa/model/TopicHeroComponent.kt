package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "topicHero": `{"type": "topicHero", "data": TopicHero, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class TopicHeroComponent(
    override val data: TopicHero,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
