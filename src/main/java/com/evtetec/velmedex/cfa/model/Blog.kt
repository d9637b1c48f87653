package com.evtetec.velmedex.cfa.model

import com.evtetec.api.unison.raw.Image
import com.evtetec.api.unison.raw.prinotia.DetailTag
import com.evtetec.api.unison.raw.prinotia.MetadataTag
import com.squareup.moshi.JsonClass

/**
 * A live blog: `{"id", "title", "lead", "style": Style, "actions": Actions, "thumbnail": Image,
 * "disclosure", "detailTags": [DetailTag], "metadata": [MetadataTag], "entries": [{"headline",
 * "isHighlighted", "detailTags": [DetailTag], "actions": Actions}]}`.
 */
@JsonClass(generateAdapter = true)
data class Blog(
    val id: String,
    val title: String? = null,
    val lead: String? = null,
    val style: Style = Style(),
    val actions: Actions? = null,
    val thumbnail: Image? = null,
    val disclosure: String? = null,
    val detailTags: List<DetailTag>? = null,
    val metadata: List<MetadataTag>? = null,
    val entries: List<Entry> = emptyList(),
) {
    @JsonClass(generateAdapter = true)
    data class Entry(
        val headline: String? = null,
        val isHighlighted: Boolean = false,
        val detailTags: List<DetailTag> = emptyList(),
        val actions: Actions? = null,
    )
}
