// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media

import com.jalnovo.sdk.internal.media.Insertion
import com.jalnovo.sdk.internal.media.MediaPayload

/** A media item as the media service describes it. */
interface MediaItem {
    /** The media service's playback object for this item, if it has one. */
    fun payload(): MediaPayload?

    /** Where the viewer stopped in this item, as its playback object tells. */
    val playhead: MediaPlayhead get() = MediaPlayhead(payload()?.metadata?.playheadMs)

    /** The playlist this item plays by default; none for a streamed item, whose playlist the payload names. */
    val defaultPlaylist: MediaItemPlaylist? get() = null

    /** The item's editorial markers, as its playback object lists them. */
    val editorial: List<MediaPayload.EditorialMarker>? get() = payload()?.editorial

    /** The item's ad insertion, as its playback object describes it. */
    val insertion: Insertion? get() = payload()?.stream?.insertion

    /** The tracking values the playback object gives for [key]'s analytics, if any. */
    fun getTrackingData(key: MediaAnalyticsKey): Map<String, Any?>? =
        (payload()?.tracking?.get(key.name) as? Map<*, *>)?.entries?.associate { (k, v) -> k.toString() to v }
}

/** The analytics that a media item carries tracking values for. */
enum class MediaAnalyticsKey { conviva, qos, qoe }

/** A position in a media item, in ms; null when unknown. */
data class MediaPlayhead(val positionMs: Long?)

/** A playlist of a media item. */
interface MediaItemPlaylist
