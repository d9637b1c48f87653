// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk

/** A set of trick-play thumbnails in BIF form: where to fetch them, the interval between frames and their size. */
data class BifThumbnailSet(
    val url: String,
    val intervalMs: Long,
    val resolution: ThumbnailResolution? = null,
)
