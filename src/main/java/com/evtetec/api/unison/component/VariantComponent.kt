package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "variant": `{"type": "variant", "data": Variant, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class VariantComponent(
    override val data: Variant,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
