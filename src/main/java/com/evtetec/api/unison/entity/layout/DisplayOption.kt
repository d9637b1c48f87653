package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonClass

/**
 * How a section's list can be shown: `{"type": "list"|"grid", "options": [Option]}`.
 */
@JsonClass(generateAdapter = true)
data class DisplayOption(
    val type: String? = null,
    val options: List<Option>? = null,
) {
    /**
     * One choice: `{"type", "title", "icon"}`.
     */
    @JsonClass(generateAdapter = true)
    data class Option(
        val type: String? = null,
        val title: String? = null,
        val icon: String? = null,
    )
}
