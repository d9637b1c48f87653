package com.evtetec.api.unison.component

import com.squareup.moshi.JsonClass

/**
 * A list: `{"id", "style": "bullet"|"number"|"icon", "indent", "items": [Component]}`.
 */
@JsonClass(generateAdapter = true)
data class ListNode(
    val id: String? = null,
    val style: String? = null,
    val indent: Int? = null,
    val items: List<Component> = emptyList(),
)
