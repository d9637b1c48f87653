package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * An interaction on a carousel or attribution: `{"kind": "generated"|"direct"|"menu", "id",
 * "title", "iconUrl", "destination", "level", "gravity", "invocation", "direction", "placement",
 * "options": [Interaction]}`. Short accessors: a() destination, b() options, c() direction,
 * d() gravity, e() iconUrl, f() id, g() invocation, h() level, i() placement, j() title, k() kind.
 */
@JsonClass(generateAdapter = true)
data class Interaction(
    val kind: String? = null,
    val id: String? = null,
    val title: String? = null,
    val iconUrl: String? = null,
    val destination: String? = null,
    val level: String? = null,
    val gravity: String? = null,
    val invocation: String? = null,
    val direction: String? = null,
    val placement: String? = null,
    val options: List<Interaction>? = null,
) {
    fun a(): String? = destination

    fun b(): List<Interaction>? = options

    fun c(): String? = direction

    fun d(): String? = gravity

    fun e(): String? = iconUrl

    fun f(): String? = id

    fun g(): String? = invocation

    fun h(): String? = level

    fun i(): String? = placement

    fun j(): String? = title

    fun k(): String? = kind
}
