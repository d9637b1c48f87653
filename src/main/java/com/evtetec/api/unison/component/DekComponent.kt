package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "dek": `{"type": "dek", "data": Dek, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class DekComponent(
    override val data: Dek,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
