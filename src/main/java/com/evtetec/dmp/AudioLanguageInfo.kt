package com.evtetec.dmp

/** An audio rendition a session offers. */
data class AudioLanguageInfo(
    val name: String,
    val language: String?,
    val hasDescribesVideo: Boolean = false,
    val hasDialogueEnhancement: Boolean = false,
    val selected: Boolean = false,
)
