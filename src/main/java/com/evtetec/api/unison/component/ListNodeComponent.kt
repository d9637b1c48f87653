package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A component of type "list": `{"type": "list", "data": ListNode, "layout", "updates"}`.
 */
@JsonClass(generateAdapter = true)
data class ListNodeComponent(
    override val data: ListNode,
    override val updates: Updates? = null,
    override val layout: List<String> = emptyList(),
) : Component()
