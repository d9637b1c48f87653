package com.jalnovo.sdk.internal.media

import com.jalnovo.sdk.BifThumbnailSet
import com.jalnovo.sdk.Presentation
import com.jalnovo.sdk.internal.service.ServiceTransaction
import com.jalnovo.sdk.media.IPlaybackRightsProgramBoundaryCheck
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.MediaItem
import com.jalnovo.sdk.media.PlaybackContext
import com.jalnovo.sdk.media.PlaybackRights
import io.reactivex.Completable
import io.reactivex.Single

/** The media service's calls, each within a [ServiceTransaction]: media items, their thumbnails, playback rights. */
interface MediaManager {
    fun checkPlaybackRights(
        transaction: ServiceTransaction,
        playbackRightsProgramBoundaryCheck: IPlaybackRightsProgramBoundaryCheck,
    ): Single<PlaybackRights>

    /** Deletes the thumbnail files kept for streamed items. */
    fun deleteAllOnlineThumbnailFiles(): Completable

    /** The file path of the presentation's BIF thumbnails, once fetched. */
    fun getBifThumbnail(transaction: ServiceTransaction, presentation: Presentation): Single<String>

    fun getBifThumbnailSets(transaction: ServiceTransaction, mediaItem: MediaItem): Single<List<BifThumbnailSet>>

    fun getMediaItem(
        transaction: ServiceTransaction,
        mediaDescriptor: MediaDescriptor,
        playbackContext: PlaybackContext?,
    ): Single<out MediaItem>
}

/** [MediaManager]'s calls as blocking calls (they throw on failure). */
interface MediaManagerBlocking {
    fun checkPlaybackRights(
        transaction: ServiceTransaction,
        playbackRightsProgramBoundaryCheck: IPlaybackRightsProgramBoundaryCheck,
    ): PlaybackRights

    fun deleteAllOnlineThumbnailFiles()

    fun getBifThumbnail(transaction: ServiceTransaction, presentation: Presentation): String

    fun getBifThumbnailSets(transaction: ServiceTransaction, mediaItem: MediaItem): List<BifThumbnailSet>

    fun getMediaItem(
        transaction: ServiceTransaction,
        mediaDescriptor: MediaDescriptor,
        playbackContext: PlaybackContext?,
    ): MediaItem
}
