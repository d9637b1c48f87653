/*
 * Records a paused download with its session ids and a PauseReason; urnInternal appends the
 * reason's constant name to the fixed urn after a '#', giving a distinct key for each reason.
 */
package com.jalnovo.sdk.media.offline.client_signals

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

@Keep
@JsonClass(generateAdapter = true)
data class DownloadPaused(

    override val monotonicTimestamp: Long,
    override val actionInfoBlock: String,
    override val activitySessionId: String?,
    override val downloadSessionId: String?,
    val pauseReason: PauseReason

) : DownloadEvent {
    @Transient
    override val urn: String = Companion.urn
    override val urnInternal: String
        get() = "$urn#${pauseReason.name}"

    companion object {
        const val urn = "urn:dss:event:cs:downloads:v2:download-paused"
    }
}
