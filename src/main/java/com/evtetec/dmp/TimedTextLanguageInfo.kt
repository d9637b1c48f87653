package com.evtetec.dmp

/** A timed-text rendition a session offers. */
data class TimedTextLanguageInfo(
    val name: String,
    val language: String?,
    val hasDescribesMusicAndSound: Boolean = false,
    val selected: Boolean = false,
)
