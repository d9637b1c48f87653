package com.evtetec.api.unison.raw.prinotia

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Image
import com.squareup.moshi.JsonClass

/**
 * The banner of a card group: `{"title", "subtitle", "actions": Actions, "image": Image,
 * "logo": {"image": Image}, "availabilityBadge": AvailabilityBadge, "logoPlacement"}`. Short
 * accessors: a() actions, b() availabilityBadge, c() logoPlacement, d() logo, e() title,
 * f() subtitle, g() image.
 */
@JsonClass(generateAdapter = true)
data class GroupCardSection(
    val title: String? = null,
    val subtitle: String? = null,
    val actions: Actions? = null,
    val image: Image? = null,
    val logo: Logo? = null,
    val availabilityBadge: AvailabilityBadge? = null,
    val logoPlacement: String? = null,
) {
    fun a(): Actions? = actions

    fun b(): AvailabilityBadge? = availabilityBadge

    fun c(): String? = logoPlacement

    fun d(): Logo? = logo

    fun e(): String? = title

    fun f(): String? = subtitle

    fun g(): Image? = image

    /**
     * The group's logo: `{"image": Image}`. Short accessor: a() image.
     */
    @JsonClass(generateAdapter = true)
    data class Logo(
        val image: Image? = null,
    ) {
        fun a(): Image? = image
    }
}
