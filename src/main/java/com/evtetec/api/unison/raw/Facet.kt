package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * A search or list filter: `{"id", "title", "selectionType": "group"|"toggle"|"dateRange"|
 * "extendedDateRange", "queryParamValue", "deselectAll", "dateInputFormat", "options": [FacetOption]}`.
 */
@JsonClass(generateAdapter = true)
data class Facet(
    val id: String? = null,
    val title: String? = null,
    val selectionType: String? = null,
    val queryParamValue: String? = null,
    val deselectAll: Boolean? = null,
    val dateInputFormat: String = "",
    val options: List<FacetOption>? = null,
)

/**
 * One option of a filter group: `{"id", "title", "selectionType", "queryParamValue", "deselectAll",
 * "dateInputFormat": "year"|"monthYear"|"dayMonthYear", "minimumRange": FacetRange,
 * "maximumRange": FacetRange}`.
 */
@JsonClass(generateAdapter = true)
data class FacetOption(
    val id: String? = null,
    val title: String? = null,
    val selectionType: String? = null,
    val queryParamValue: String? = null,
    val deselectAll: Boolean? = null,
    val dateInputFormat: String = "",
    val minimumRange: FacetRange? = null,
    val maximumRange: FacetRange? = null,
)

/**
 * A range of a date filter: `{"minimum", "maximum"}` ("2020", "2020-05" or "2020-05-31").
 */
@JsonClass(generateAdapter = true)
data class FacetRange(
    val minimum: String? = null,
    val maximum: String? = null,
)
