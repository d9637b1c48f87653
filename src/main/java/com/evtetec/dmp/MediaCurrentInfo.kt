package com.evtetec.dmp

/** What a session plays now: video format, audio rendition and timed-text rendition. */
data class MediaCurrentInfo(
    val video: VideoCurrentInfo,
    val audio: AudioCurrentInfo,
    val timedText: TimedTextCurrentInfo,
)

data class VideoCurrentInfo(val format: VideoFormat)

data class AudioCurrentInfo(
    val name: String,
    val language: String,
    val hasDescribesVideo: Boolean,
    val hasDialogueEnhancement: Boolean,
    val format: AudioFormat,
)

data class TimedTextCurrentInfo(
    val name: String,
    val language: String,
    val hasDescribesMusicAndSound: Boolean,
)
