package com.evtetec.dmp

/** An audio track of the playing media; channels as the stream gives them (e.g. "2", "6"). */
data class AudioTrack(
    val name: String?,
    val language: String?,
    val codec: String?,
    val channels: String?,
    val isDescriptiveAudio: Boolean = false,
)
