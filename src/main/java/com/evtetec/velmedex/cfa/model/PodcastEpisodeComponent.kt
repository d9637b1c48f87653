package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "podcastEpisode": `{"type": "podcastEpisode", "data": Podcast, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class PodcastEpisodeComponent(
    override val data: Podcast,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
