package com.evtetec.dmp

/** What the user prefers for a session: audio, timed text and a bandwidth limit. */
data class MediaPreferencesInfo(
    val audio: AudioPreferencesInfo = AudioPreferencesInfo(),
    val timedText: TimedTextPreferencesInfo = TimedTextPreferencesInfo(),
    val bandwidthLimit: BandwidthLimit = BandwidthLimit(),
)
