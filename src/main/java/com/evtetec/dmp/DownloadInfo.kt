package com.evtetec.dmp

/** Timing and size of one download (a playlist, a segment). */
data class DownloadInfo(
    val latencyInMsec: Long,
    val httpStatusCode: Int,
    val durationInMsec: Long,
    val uri: String,
    val bytesDownloaded: Int,
)
