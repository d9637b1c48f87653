// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.internal.media

import androidx.media3.common.StreamKey
import androidx.media3.datasource.cache.Cache
import com.jalnovo.sdk.media.MediaItemPlaylist

/**
 * A downloaded playlist: where it was downloaded from ([activeSource]), the renditions kept
 * ([renditionKeys]), the offline DRM key set id ([license]) and the [cache] holding its segments.
 */
class CachedMediaItemPlaylist(
    val activeSource: Source,
    val renditionKeys: List<StreamKey>,
    val license: ByteArray?,
    val cache: Cache,
) : MediaItemPlaylist {
    class Source(val primaryContent: Content)

    /** A playlist location: its [url] relative to [baseUrl] when one is given. */
    class Content(private val url: String, private val baseUrl: String? = null) {
        fun toCompleteUrl(): String =
            if (baseUrl == null || url.contains("://")) url else baseUrl.trimEnd('/') + "/" + url.trimStart('/')
    }
}
