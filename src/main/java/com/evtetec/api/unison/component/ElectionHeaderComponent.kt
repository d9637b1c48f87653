package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.elections.ElectionHeader
import com.squareup.moshi.JsonClass

/**
 * A component of type "electionHeader": `{"type": "electionHeader", "data": ElectionHeader, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ElectionHeaderComponent(
    override val data: ElectionHeader,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
