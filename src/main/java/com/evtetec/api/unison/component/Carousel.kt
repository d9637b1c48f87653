package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Interaction
import com.evtetec.api.unison.raw.prinotia.ItemWidth
import com.squareup.moshi.JsonClass

/**
 * A row that scrolls sideways: `{"id", "components": [Component], "itemWidth": ItemWidth,
 * "visualEffect": "scale"|..., "interactions": [Interaction]}`. Short accessors: a() interactions,
 * b() components, c() id, d() itemWidth, e() visualEffect.
 */
@JsonClass(generateAdapter = true)
data class Carousel(
    val id: String,
    val components: List<Component> = emptyList(),
    val itemWidth: ItemWidth? = null,
    val visualEffect: String? = null,
    val interactions: List<Interaction> = emptyList(),
) {
    fun a(): List<Interaction> = interactions

    fun b(): List<Component> = components

    fun c(): String = id

    fun d(): ItemWidth? = itemWidth

    fun e(): String? = visualEffect
}
