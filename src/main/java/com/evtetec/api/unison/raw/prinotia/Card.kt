package com.evtetec.api.unison.raw.prinotia

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Content
import com.evtetec.api.unison.raw.Image
import com.evtetec.api.unison.raw.Thumbnail
import com.squareup.moshi.JsonClass

/**
 * A card of a card feed: `{"id", "style": "regular"|"enhanced"|"condensed"|"group"|"groupPlaceholder",
 * "title", "description", "url", "content": Content, "attributes": Attributes, "actions": Actions,
 * "image": Image, "thumbnail": Thumbnail, "logoPlacement", "availabilityBadge": AvailabilityBadge,
 * "contentStateBadge": ContentStateBadge, "mediaBadge": {"type": "badge:video"|...},
 * "detailTags": [DetailTag], "metadataTags": [MetadataTag], "cards": [Card],
 * "section": GroupCardSection, "footer": GroupCardSection}`. A card without a title is left out of
 * group feeds. Short accessors: a() actions, b() attributes, c() availabilityBadge, d() cards,
 * e() content, f() contentStateBadge, g() mediaBadge, h() detailTags, i() footer, j() section,
 * k() id, l() logoPlacement, m() tags, n() thumbnail, o() metadataTags, p() title, q() description,
 * r() image, s() style, t() url.
 */
@JsonClass(generateAdapter = true)
data class Card(
    val id: String,
    val style: String? = null,
    val title: String? = null,
    val description: String? = null,
    val url: String? = null,
    val content: Content? = null,
    val attributes: Attributes? = null,
    val actions: Actions? = null,
    val image: Image? = null,
    val thumbnail: Thumbnail? = null,
    val logoPlacement: String? = null,
    val availabilityBadge: AvailabilityBadge? = null,
    val contentStateBadge: ContentStateBadge? = null,
    val mediaBadge: MediaBadge? = null,
    val detailTags: List<DetailTag>? = null,
    val metadataTags: List<MetadataTag>? = null,
    val cards: List<Card>? = null,
    val section: GroupCardSection? = null,
    val footer: GroupCardSection? = null,
    val tags: List<String> = emptyList(),
) {
    fun a(): Actions? = actions

    fun b(): Attributes? = attributes

    fun c(): AvailabilityBadge? = availabilityBadge

    fun d(): List<Card>? = cards

    fun e(): Content? = content

    fun f(): ContentStateBadge? = contentStateBadge

    fun g(): MediaBadge? = mediaBadge

    fun h(): List<DetailTag>? = detailTags

    fun i(): GroupCardSection? = footer

    fun j(): GroupCardSection? = section

    fun k(): String = id

    fun l(): String? = logoPlacement

    fun m(): List<String> = tags

    fun n(): Thumbnail? = thumbnail

    fun o(): List<MetadataTag>? = metadataTags

    fun p(): String? = title

    fun q(): String? = description

    fun r(): Image? = image

    fun s(): String? = style

    fun t(): String? = url

    /**
     * The media kind shown on the thumbnail: `{"type": "badge:video"|"badge:image"|"badge:photo"|
     * "badge:photoGallery"}`. Short accessor: a() type.
     */
    @JsonClass(generateAdapter = true)
    data class MediaBadge(
        val type: String? = null,
    ) {
        fun a(): String? = type
    }
}
