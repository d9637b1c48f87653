package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.component.Updates
import com.squareup.moshi.JsonClass

/**
 * An app component of type "shopEmbed": `{"type": "shopEmbed", "data": ShopEmbed, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ShopEmbedComponent(
    override val data: ShopEmbed,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
