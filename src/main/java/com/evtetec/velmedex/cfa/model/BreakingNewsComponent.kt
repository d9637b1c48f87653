package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "breakingNews": `{"type": "breakingNews", "data": BreakingNews, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BreakingNewsComponent(
    override val data: BreakingNews,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
