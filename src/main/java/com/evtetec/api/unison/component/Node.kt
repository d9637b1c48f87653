package com.evtetec.api.unison.component

import com.evtetec.api.unison.raw.prinotia.Attributes
import com.squareup.moshi.JsonClass

/**
 * A group of components laid out together: `{"id", "attributes": Attributes, "items": [Component],
 * "banner": NodeBanner, "majorScreenBanner": NodeBanner}`. attributes.metadata.node.recommendationId
 * tags the group's impressions.
 */
@JsonClass(generateAdapter = true)
data class Node(
    val id: String? = null,
    val attributes: Attributes? = null,
    val items: List<Component> = emptyList(),
    val banner: NodeBanner? = null,
    val majorScreenBanner: NodeBanner? = null,
)
