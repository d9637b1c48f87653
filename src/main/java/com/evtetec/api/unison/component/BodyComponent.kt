package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "body": `{"type": "body", "data": Body, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class BodyComponent(
    override val data: Body,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
