package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.practical.StackCard
import com.squareup.moshi.JsonClass

/**
 * A component of type "stackCard": `{"type": "stackCard", "data": StackCard, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class StackCardComponent(
    override val data: StackCard,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
