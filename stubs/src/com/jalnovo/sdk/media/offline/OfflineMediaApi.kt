// Stand-in for the maker's client SDK (com.jalnovo.sdk), which no registry serves: only the members the app calls.
package com.jalnovo.sdk.media.offline

import com.jalnovo.sdk.media.ContentIdentifier
import io.reactivex.Single

/** The downloads service: what it knows of a content's download. */
interface OfflineMediaApi {
    fun getDownloadStatus(contentIdentifier: ContentIdentifier): Single<DownloadStatus>
}

/** Where a content's download stands. */
sealed class DownloadStatus {
    /** Nothing downloaded for the content. */
    object None : DownloadStatus()

    /** The content is on the device. */
    object Finished : DownloadStatus()
}
