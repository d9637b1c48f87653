package com.evtetec.dmp

/** Timed-text preferences; the defaults express no preference and captions off. */
data class TimedTextPreferencesInfo(
    val renditionName: String? = null,
    val languagePriorityList: List<String> = emptyList(),
    val preferDescribesMusicAndSound: Boolean = false,
    val enabled: Boolean = false,
)
