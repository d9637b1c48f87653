package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * A detail line of a card: `{"type": "date"|"duration"|"count"|"photo"|"publication"|"video"|"label",
 * "value", "count", "format": "relative"|"formatted", "style", "timeZone", "id"}`. Short accessors:
 * a() id, b() style, c() format, d() count, e() value, f() type, g() timeZone.
 */
@JsonClass(generateAdapter = true)
data class DetailTag(
    val id: String? = null,
    val type: String? = null,
    val value: String? = null,
    val count: Int? = null,
    val format: String? = null,
    val style: String? = null,
    val timeZone: String? = null,
) {
    fun a(): String? = id

    fun b(): String? = style

    fun c(): String? = format

    fun d(): Int? = count

    fun e(): String? = value

    fun f(): String? = type

    fun g(): String? = timeZone
}
