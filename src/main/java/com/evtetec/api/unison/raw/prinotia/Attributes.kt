package com.evtetec.api.unison.raw.prinotia

import com.squareup.moshi.JsonClass

/**
 * How a card or group is laid out and behaves: `{"layout": "immersive"|"grid"|..., "orientation",
 * "itemWidth": ItemWidth, "aspectRatio", "cardAspectRatio", "metadata": {...}, "tags": [String],
 * "autoplay", "inlinePlayable", "inlineInteractive", "tapToPlayInline", "displayProgress",
 * "hasDurationBadge", "hasTitle", "isDisplayed", "overflowMenu", "sticky"}`. Short accessors:
 * a() aspectRatio, b() metadata, c() autoplay, d() sticky, e() tapToPlayInline, f() tags,
 * g() hasDurationBadge, h() style, i() displayProgress, j() isDisplayed, k() inlinePlayable,
 * l() itemWidth, m() layout, n() cardAspectRatio, o() orientation, p() inlineInteractive,
 * q() hasTitle, r() overflowMenu.
 */
@JsonClass(generateAdapter = true)
data class Attributes(
    val layout: String? = null,
    val orientation: String? = null,
    val itemWidth: ItemWidth? = null,
    val aspectRatio: String? = null,
    val cardAspectRatio: String? = null,
    val metadata: Map<String, Any?>? = null,
    val tags: List<String>? = null,
    val style: String? = null,
    val autoplay: Boolean? = null,
    val inlinePlayable: Boolean? = null,
    val inlineInteractive: Boolean? = null,
    val tapToPlayInline: Boolean? = null,
    val displayProgress: Boolean? = null,
    val hasDurationBadge: Boolean? = null,
    val hasTitle: Boolean? = null,
    val isDisplayed: Boolean? = null,
    val overflowMenu: Boolean? = null,
    val sticky: Boolean? = null,
) {
    fun a(): String? = aspectRatio

    fun b(): Map<String, Any?>? = metadata

    fun c(): Boolean? = autoplay

    fun d(): Boolean? = sticky

    fun e(): Boolean? = tapToPlayInline

    fun f(): List<String>? = tags

    fun g(): Boolean? = hasDurationBadge

    fun h(): String? = style

    fun i(): Boolean? = displayProgress

    fun j(): Boolean? = isDisplayed

    fun k(): Boolean? = inlinePlayable

    fun l(): ItemWidth? = itemWidth

    fun m(): String? = layout

    fun n(): String? = cardAspectRatio

    fun o(): String? = orientation

    fun p(): Boolean? = inlineInteractive

    fun q(): Boolean? = hasTitle

    fun r(): Boolean? = overflowMenu
}
