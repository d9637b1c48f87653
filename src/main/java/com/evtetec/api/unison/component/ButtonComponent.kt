package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.ButtonComponentModel
import com.squareup.moshi.JsonClass

/**
 * A component of type "button": `{"type": "button", "data": ButtonComponentModel, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ButtonComponent(
    override val data: ButtonComponentModel,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
