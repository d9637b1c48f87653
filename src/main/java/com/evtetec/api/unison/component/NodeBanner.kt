package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.Actions
import com.evtetec.api.unison.raw.Thumbnail
import com.evtetec.api.unison.raw.prinotia.AvailabilityBadge
import com.squareup.moshi.JsonClass

/**
 * The banner over a group: `{"title", "subtitle", "actions": Actions, "imageGroup": {"thumbnail"},
 * "availabilityBadge": AvailabilityBadge, "placement": "leading"|"trailing"}`.
 */
@JsonClass(generateAdapter = true)
data class NodeBanner(
    val title: String? = null,
    val subtitle: String? = null,
    val actions: Actions? = null,
    val imageGroup: ImageGroup? = null,
    val availabilityBadge: AvailabilityBadge? = null,
    val placement: String? = null,
) {
    /**
     * The banner's image: `{"thumbnail": Thumbnail}`.
     */
    @JsonClass(generateAdapter = true)
    data class ImageGroup(
        val thumbnail: Thumbnail? = null,
    )
}
