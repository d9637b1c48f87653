package com.evtetec.api.unison.raw

import com.squareup.moshi.JsonClass

/**
 * The app deep link of a web address: `{"deeplink"}`; no deeplink when the site has none for it.
 */
@JsonClass(generateAdapter = true)
data class WebDeepLinkResponse(
    val deeplink: String? = null,
)
