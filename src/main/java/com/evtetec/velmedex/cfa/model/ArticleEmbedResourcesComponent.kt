package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "articleEmbedResources": `{"type": "articleEmbedResources", "data": ArticleEmbedResources, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ArticleEmbedResourcesComponent(
    override val data: ArticleEmbedResources,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
