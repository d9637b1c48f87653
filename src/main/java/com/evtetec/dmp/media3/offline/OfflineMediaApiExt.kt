/*
 * Extends OfflineMediaApi with a blocking check that treats a media descriptor as downloaded only
 * when its download status is Finished.
 */
package com.evtetec.dmp.media3.offline

import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.MediaDescriptor
import com.jalnovo.sdk.media.offline.DownloadStatus
import com.jalnovo.sdk.media.offline.OfflineMediaApi

/**
 * Returns whether the [OfflineMediaApi] reported [DownloadStatus.Finished] for [mediaDescriptor].
 * @return whether [OfflineMediaApi] reported [DownloadStatus.Finished]
 *
 * @see [OfflineMediaApi.getDownloadStatus]
 */
public fun OfflineMediaApi.isDownloaded(
    mediaDescriptor: MediaDescriptor?,
): Boolean =
    when {
        // A null descriptor, or one whose content identifier is UNKNOWN, returns false without a
        // query. Otherwise blockingGet holds the calling thread until the status arrives.
        mediaDescriptor == null || mediaDescriptor.contentIdentifier == ContentIdentifier.UNKNOWN -> false
        else -> when (getDownloadStatus(mediaDescriptor.contentIdentifier).blockingGet()) {
            is DownloadStatus.Finished -> true
            else -> false
        }
    }
