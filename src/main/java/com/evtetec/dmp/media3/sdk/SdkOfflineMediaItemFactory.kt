/*
 * Turns a downloaded title into a media3 MediaItem and MediaSource that play from the local
 * download cache. mediaItem fetches the SDK item for the descriptor and rejects online items. It
 * then takes the URI, stream keys and Widevine key set from the cached playlist. Finally it reads
 * through a CacheDataSource over that playlist's cache, with the injected upstream factory behind
 * it.
 */
package com.evtetec.dmp.media3.sdk

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import com.evtetec.dmp.PlaybackSession
import com.evtetec.dmp.internal.sdk.suspendFetch
import com.evtetec.dmp.media3.MediaItemFactory
import com.evtetec.dmp.media3.MediaItemPayload
import com.evtetec.dmp.media3.MediaItemUnavailableException
import com.jalnovo.sdk.internal.media.CachedMediaItemPlaylist
import com.jalnovo.sdk.internal.media.OnlineMediaItem
import com.jalnovo.sdk.media.MediaApi

internal class SdkOfflineMediaItemFactory(
    private val mediaApi: MediaApi,
    private val upstreamFactory: DataSource.Factory,
) : MediaItemFactory {

    override suspend fun mediaItem(
        parameters: PlaybackSession.MediaParameters,
        playbackSessionId: String,
    ): MediaItemPayload {
        // The descriptor must be non-null, or the !! throws NullPointerException before any fetch.
        val downloadedMediaItem = mediaApi.suspendFetch(parameters.playbackParameters.mediaDescriptor!!)

        // Only an online result is rejected. Any other type goes on, and the cast below throws
        // ClassCastException if its default playlist is not a CachedMediaItemPlaylist.
        if (downloadedMediaItem is OnlineMediaItem) {
            throw MediaItemUnavailableException("OfflineMediaItem is not available")
        }

        // The stored playhead is passed through the requested position type to choose the start
        // position.
        val playhead = parameters.positionType.positionMs(downloadedMediaItem.playhead.positionMs)
        val playlist = downloadedMediaItem.defaultPlaylist as CachedMediaItemPlaylist

        // The downloaded key set id is set on the DRM configuration, so the player restores the
        // stored Widevine license. The license URI is a fixed string.
        val mediaItem3 = MediaItem.Builder()
            .setMediaId(playbackSessionId)
            .setUri(playlist.activeSource.primaryContent.toCompleteUrl())
            .setMimeType(parameters.playbackParameters.mimeType)
            .setStreamKeys(playlist.renditionKeys)
            .setDrmConfiguration(
                MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                    .setKeySetId(playlist.license)
                    .setLicenseUri("NONE")
                    .build()
            )
            .build()

        // With FLAG_IGNORE_CACHE_ON_ERROR, a cache read error makes reads bypass the cache and go
        // to upstreamFactory instead of failing playback.
        val cacheDataSourceFactory = CacheDataSource.Factory()
            .setCache(playlist.cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // The source is built here so playback reads through the cache-backed factory rather than
        // a default network data source.
        val mediaSource = DefaultMediaSourceFactory(cacheDataSourceFactory).createMediaSource(mediaItem3)

        // The SDK item travels with the payload, so callers keep it alongside the media3 objects.
        return MediaItemPayload(
            mediaItem = mediaItem3,
            positionMs = playhead,
            sdkMediaItem = downloadedMediaItem,
            mediaSource = mediaSource,
        )
    }
}
