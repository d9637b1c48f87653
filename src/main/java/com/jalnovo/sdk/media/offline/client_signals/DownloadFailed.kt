/*
 * Immutable record of a failed download, carrying session ids, network connection types and a
 * failure reason; DownloadFailedJsonAdapter converts it to and from JSON.
 */
package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DownloadFailed(
    override val monotonicTimestamp: Long,
    override val actionInfoBlock: String,
    override val activitySessionId: String?,
    override val downloadSessionId: String?,
    val networkConnectionType: List<String>,
    val failReason: String,

    ) : DownloadEvent {
    /**
     * Marked transient, so the adapter neither reads nor writes it; every instance carries the
     * fixed constant below.
     */
    @Transient
    override val urn: String = Companion.urn

    companion object {
        const val urn = "urn:dss:event:cs:downloads:v2:download-failed"
    }
}
