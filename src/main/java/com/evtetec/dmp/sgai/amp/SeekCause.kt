package com.evtetec.dmp.sgai.amp

/**
 * Passed to Listener.seekRequested so a listener can treat each kind of seek differently.
 */
enum class SeekCause {
    StartOver,
    GoToLive,
    Scrub,
    Skip,
    /**
     * Consumer (Ad) initiated seek.
     */
    PreSeek,
    /**
     * User initiated seek inside inserted content
     */
    SkipInsertedContent,
}
