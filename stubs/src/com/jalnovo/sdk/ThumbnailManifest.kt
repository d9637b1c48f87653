// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk

import kotlinx.serialization.Serializable

/** The sizes trick-play thumbnails come in. */
enum class ThumbnailResolution { LOW, MED, HIGH }

/** Where a media item's thumbnail manifest is fetched: its [href], HTTP [method] and extra [headers]. */
@Serializable
data class MediaThumbnailLink(
    val href: String? = null,
    val method: String? = null,
    val headers: Map<String, String>? = null,
)

/** The thumbnail sets of a media item, one per resolution. */
data class ThumbnailManifest(
    val bifs: List<BifThumbnailSet>? = null,
)
