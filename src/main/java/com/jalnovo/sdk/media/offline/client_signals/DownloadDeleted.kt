package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Client signal event reported when a download has been deleted.
 */
@Keep
@JsonClass(generateAdapter = true)
data class DownloadDeleted(

    override val monotonicTimestamp: Long,

    override val actionInfoBlock: String,

    override val activitySessionId: String?,

    override val downloadSessionId: String?,

    /**
     * The reason given for deleting this download
     */
    val deleteReason: DeleteReason
) : DownloadEvent {

    /**
     * Identifies the event; not serialized.
     */

    @Transient
    override val urn: String = "urn:dss:event:cs:downloads:v2:download-deleted"

    /**
     * Same value as the instance urn, but readable without an instance; keep the two strings
     * equal.
     */
    companion object {

        const val urn = "urn:dss:event:cs:downloads:v2:download-deleted"
    }
}
