package com.evtetec.dmp

/** A timed-text (subtitle/caption) track of the playing media. */
data class TextTrack(
    val name: String?,
    val language: String?,
    val isForced: Boolean = false,
    val isSdh: Boolean = false,
    val isCc: Boolean = false,
)
