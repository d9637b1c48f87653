package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "blog": `{"type": "blog", "data": Blog, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BlogComponent(
    override val data: Blog,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
