// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media.qoe

/** What kind of product a playback is, as the SDK's media quality reporting names it. */
enum class ProductType { vod }
