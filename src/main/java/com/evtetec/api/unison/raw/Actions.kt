package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * What can be done with a card: `{"tap": Tap, "inlines": [Inline], "menus": [Menu]}`.
 * Short accessors: a() inlines, b() menus, c() tap.
 */
@JsonClass(generateAdapter = true)
data class Actions(
    val tap: Tap? = null,
    val inlines: List<Inline>? = null,
    val menus: List<Menu>? = null,
) {
    fun a(): List<Inline>? = inlines

    fun b(): List<Menu>? = menus

    fun c(): Tap? = tap
}

/**
 * The action of tapping a card: `{"url", "title"}`. Short accessors: a() url, b() title.
 */
@JsonClass(generateAdapter = true)
data class Tap(
    val url: String? = null,
    val title: String? = null,
) {
    fun a(): String? = url

    fun b(): String? = title
}

/**
 * A button shown on a card: `{"url", "title", "icon"}`.
 */
@JsonClass(generateAdapter = true)
data class Inline(
    val url: String? = null,
    val title: String? = null,
    val icon: String? = null,
)

/**
 * An entry of a card's menu: `{"url": "...://share" | "...://bookmark", "title", "icon"}`.
 */
@JsonClass(generateAdapter = true)
data class Menu(
    val url: String? = null,
    val title: String? = null,
    val icon: String? = null,
)
