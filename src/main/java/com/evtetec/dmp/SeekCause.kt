package com.evtetec.dmp

/** Why the app asks a session to seek. */
enum class SeekCause {
    StartOver,
    GoToLive,
    Scrub,
    Skip,
    SkipInsertedContent,
}
