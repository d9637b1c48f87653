/*
 * Adapts each blocking MediaManagerBlocking call into an RxJava Single or Completable, so no work
 * happens until something subscribes, and each subscription repeats the call. Exceptions thrown by
 * the blocking call reach subscribers as onError.
 */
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
import io.reactivex.schedulers.Schedulers

/**
 * The default implementation for a [MediaManager].
 */
internal class DefaultMediaManager(
    private val mediaManagerBlocking: MediaManagerBlocking
) : MediaManager {
    /**
     * There is no subscribeOn here, so the blocking rights check runs on whichever thread
     * subscribes, unlike the other methods.
     */
    override fun checkPlaybackRights(
        transaction: ServiceTransaction,
        playbackRightsProgramBoundaryCheck: IPlaybackRightsProgramBoundaryCheck
    ): Single<PlaybackRights> =
        Single.fromCallable { mediaManagerBlocking.checkPlaybackRights(transaction, playbackRightsProgramBoundaryCheck) }

    /**
     * fromCallable ignores the callable's return value and completes once the deletion returns.
     */
    @Synchronized
    override fun deleteAllOnlineThumbnailFiles(): Completable =
        Completable.fromCallable { mediaManagerBlocking.deleteAllOnlineThumbnailFiles() }
            .subscribeOn(Schedulers.io())

    /**
     * subscribeOn(Schedulers.io()) moves the blocking fetch off the subscribing thread and onto an
     * io thread.
     */
    override fun getBifThumbnail(transaction: ServiceTransaction, presentation: Presentation): Single<String> =
        Single.fromCallable { mediaManagerBlocking.getBifThumbnail(transaction, presentation) }
            .subscribeOn(Schedulers.io())

    /**
     * The list reaches subscribers exactly as the blocking call returned it.
     */
    override fun getBifThumbnailSets(
        transaction: ServiceTransaction,
        mediaItem: MediaItem
    ): Single<List<BifThumbnailSet>> =
        Single.fromCallable { mediaManagerBlocking.getBifThumbnailSets(transaction, mediaItem) }
            .subscribeOn(Schedulers.io())

    /**
     * playbackContext may be null and is passed through unchanged.
     */
    override fun getMediaItem(
        transaction: ServiceTransaction,
        mediaDescriptor: MediaDescriptor,
        playbackContext: PlaybackContext?
    ): Single<out MediaItem> =
        Single.fromCallable { mediaManagerBlocking.getMediaItem(transaction, mediaDescriptor, playbackContext) }
            .subscribeOn(Schedulers.io())
}
