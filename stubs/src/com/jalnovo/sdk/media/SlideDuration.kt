// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

/** How far, in minutes, a live window may slide behind the live edge; sent with media requests. */
enum class SlideDuration(val minutes: Int) {
    FIFTEEN(15),
}

/** How long the slug (filler between ad and content) lasts; sent with media requests. */
enum class SlugDuration(val millis: Long) {
    SLUG_500_MS(500L),
}
