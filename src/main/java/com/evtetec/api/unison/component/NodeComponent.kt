package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "node": `{"type": "node", "data": Node, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class NodeComponent(
    override val data: Node,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
