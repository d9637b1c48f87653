package com.evtetec.api.unison.raw.practical

import com.evtetec.api.unison.component.Component
import com.evtetec.api.unison.raw.prinotia.ItemWidth
import com.squareup.moshi.JsonClass

/**
 * Components stacked along an axis: `{"axis": "horizontal"|"vertical", "alignment", "contents":
 * [{"alignment", "widthType": "distributed"|"fixed"|"intrinsic", "width": ItemWidth, "component": Component}]}`.
 */
@JsonClass(generateAdapter = true)
data class Stack(
    val axis: String = "vertical",
    val alignment: String? = null,
    val contents: List<StackContent> = emptyList(),
) {
    /**
     * One component of the stack and how much room it takes.
     */
    @JsonClass(generateAdapter = true)
    data class StackContent(
        val component: Component,
        val alignment: String? = null,
        val widthType: String? = null,
        val width: ItemWidth? = null,
    )
}
