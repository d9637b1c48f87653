package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "articleEmbed": `{"type": "articleEmbed", "data": ArticleEmbed, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ArticleEmbedComponent(
    override val data: ArticleEmbed,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
