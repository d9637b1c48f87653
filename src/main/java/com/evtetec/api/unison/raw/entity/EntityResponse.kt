package com.evtetec.api.unison.raw.entity

import com.evtetec.api.unison.raw.Facet
import com.evtetec.api.unison.raw.Metadata
import com.evtetec.api.unison.raw.Sorts
import com.evtetec.api.unison.raw.prinotia.Card
import com.evtetec.api.unison.raw.prinotia.PageInfo
import com.evtetec.api.unison.raw.search.Filter
import com.squareup.moshi.JsonClass

/**
 * An entity page (topic, show, person ...): `{"header": Card, "cards", "metadata", "pageInfo",
 * "entityEndpoint", "aboutEndpoint", "sorts", "facets", "filters"}`.
 */
@JsonClass(generateAdapter = true)
data class EntityResponse(
    val header: Card? = null,
    val cards: List<Card>? = null,
    val metadata: Metadata? = null,
    val pageInfo: PageInfo? = null,
    val entityEndpoint: String? = null,
    val aboutEndpoint: String? = null,
    val sorts: Sorts? = null,
    val facets: List<Facet>? = null,
    val filters: List<Filter>? = null,
)
