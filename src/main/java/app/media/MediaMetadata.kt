/*
 * Text metadata for a media item; metering and canonical URL default to null.
 */
package app.media

import app.content.ContentMetering2

data class MediaMetadata(
    val title: String?,
    val subtitle: String?,
    val tags: String?,
    val metering: ContentMetering2? = null,
    val canonicalUrl: String? = null,
)
