package com.evtetec.api.unison.entity.layout

import com.squareup.moshi.JsonClass

/**
 * A filter of a layout section's action bar: `{"id", "title", "type": "group"|"toggle"|
 * "dateRange"|"extendedDateRange", "queryParamValue", "dateInputFormat", "facetRange": FacetRange,
 * "options": [FacetOption]}`.
 */
@JsonClass(generateAdapter = true)
data class Facet(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val queryParamValue: String? = null,
    val dateInputFormat: String = "",
    val facetRange: FacetRange? = null,
    val options: List<FacetOption>? = null,
)

/**
 * One option of a filter group: `{"id", "title", "type", "queryParamValue", "dateInputFormat",
 * "facetRange": FacetRange}`.
 */
@JsonClass(generateAdapter = true)
data class FacetOption(
    val id: String? = null,
    val title: String? = null,
    val type: String? = null,
    val queryParamValue: String? = null,
    val dateInputFormat: String = "",
    val facetRange: FacetRange? = null,
)

/**
 * The range of a date filter: `{"minimum", "maximum"}`.
 */
@JsonClass(generateAdapter = true)
data class FacetRange(
    val minimum: String? = null,
    val maximum: String? = null,
)
