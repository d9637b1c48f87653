package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Content
import com.squareup.moshi.JsonClass

/**
 * A card made of up to four components: `{"content": Content, "upperComponent", "lowerComponent",
 * "metaComponent", "overlayComponent": Component, "actions": Actions}`.
 */
@JsonClass(generateAdapter = true)
data class StackCard(
    val content: Content? = null,
    val upperComponent: Component? = null,
    val lowerComponent: Component? = null,
    val metaComponent: Component? = null,
    val overlayComponent: Component? = null,
    val actions: Actions? = null,
)
