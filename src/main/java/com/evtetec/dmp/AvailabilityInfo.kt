package com.evtetec.dmp

/** The video formats a session can play. */
data class VideoAvailabilityInfo(val formats: List<VideoFormat> = emptyList())

/** The audio renditions a session offers. */
data class AudioAvailabilityInfo(val languages: List<AudioLanguageInfo> = emptyList())

/** The timed-text renditions a session offers. */
data class TimedTextAvailabilityInfo(val languages: List<TimedTextLanguageInfo> = emptyList())
