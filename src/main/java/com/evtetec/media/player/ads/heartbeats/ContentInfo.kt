package com.evtetec.media.player.ads.heartbeats

import com.squareup.moshi.JsonClass

import media.BitrateInfo
import media.Media
import media.Session

import content.ContentType

/**
 * The content currently being played.
 *
 * @param[type] The type of content we are currently on.
 * @param[id] The id of the current video we are on.
 */
@JsonClass(generateAdapter = true)
internal data class ContentInfo(
    val type: ContentType = ContentType.OTHER,
    val id: String = ""
) {
    /**
     * This is computed once at construction. Because type is a val, the value cannot go stale.
     */
    val isCommercial: Boolean = this.type == ContentType.COMMERCIAL

    /**
     * Only the id and the given bitrate come from this object. The other session fields are fixed
     * values.
     */
    fun createSession(bitrate: Int): Session {
        val media = Media(this.id, avgOfferedBitrate = BitrateInfo(bitrate))
        return Session(media, -1, -1, -1, "")
    }
}
