package com.evtetec.dmp.sgai.amp.data

/** The playback state reported to the ads plugin (mapped from the session's state). */
enum class PlayState {
    Starting,
    Playing,
    Paused,
    Buffering,
    Closing,
    Closed
}
