package com.jalnovo.sdk.media.offline.client_signals

/**
 * A client signal about one download: when it happened, the action and sessions it belongs to,
 * and the [urn] it is sent under.
 */
interface DownloadEvent {
    val monotonicTimestamp: Long
    val actionInfoBlock: String
    val activitySessionId: String?
    val downloadSessionId: String?
    val urn: String

    /** The key this event is kept under; the [urn] unless an event refines it. */
    val urnInternal: String
        get() = urn
}
