package com.evtetec.dmp.sgai.amp

/** The stream session that the ad plugin works for: the playback session's id and the avail it starts in. */
interface StreamSessionInfo {
    val playbackSessionId: String
    val initialAvailId: String
}
