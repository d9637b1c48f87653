package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * A tag of a card: `{"action": {"type", "value"}, "title", "category"}`. Short accessors: a() action,
 * b() title, c() category.
 */
@JsonClass(generateAdapter = true)
data class MetadataTag(
    val action: TagAction? = null,
    val title: String? = null,
    val category: String? = null,
) {
    fun a(): TagAction? = action

    fun b(): String? = title

    fun c(): String? = category

    /**
     * The title under the name the content mapper reads.
     */
    val mTag: String? get() = title

    /**
     * The category under the name the content mapper reads.
     */
    val rTag: String? get() = category

    /**
     * What tapping the tag does: `{"type", "value"}`. Short accessors: a() type, b() value.
     */
    @JsonClass(generateAdapter = true)
    data class TagAction(
        val type: String? = null,
        val value: String? = null,
    ) {
        fun a(): String? = type

        fun b(): String? = value
    }
}
