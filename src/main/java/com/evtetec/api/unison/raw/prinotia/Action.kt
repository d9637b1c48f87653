package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * An action: `{"id", "type", "url", "title", "subtitle", "label", "uri", "deeplink",
 * "eventToRaiseOnClick", "itemKey"}`.
 */
@JsonClass(generateAdapter = true)
data class Action(
    val id: String? = null,
    val type: String? = null,
    val url: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val label: String? = null,
    val uri: String? = null,
    val deeplink: String? = null,
    val eventToRaiseOnClick: String? = null,
    val itemKey: String? = null,
)
