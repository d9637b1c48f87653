package com.evtetec.dmp.media3.sdk

import com.jalnovo.sdk.media.ContentIdentifier
import com.jalnovo.sdk.media.offline.DownloadStatus
import com.jalnovo.sdk.media.offline.OfflineMediaApi
import io.reactivex.Single

/**
 * The downloads service of a playback service that has none: nothing is ever on the device.
 */
internal class StubOfflineMediaApi : OfflineMediaApi {
    override fun getDownloadStatus(contentIdentifier: ContentIdentifier): Single<DownloadStatus> =
        Single.just(DownloadStatus.None)
}
