package com.evtetec.dmp


/**
 * Sentinel for an unknown time, so valid times are never negative.
 */
const val TIME_UNKNOWN: Long = -1L

val PlaybackSession.sessionState: PlaybackSessionState
    get() = dataSource.sessionState

val PlaybackSession.isReleased: Boolean
    get() = sessionState == PlaybackSessionState.Released

/**
 * Replaces the audio language list with only this language, or empties it when the language is
 * null. Other audio preferences are kept.
 */
fun PlaybackSession.setAudioLanguage(language: AudioLanguageInfo) {
    val mediaPreferences = dataSource.mediaPreferences
    val audioParameters = mediaPreferences.audio
    setMediaPreferences(
        mediaPreferences.copy(
            audio = audioParameters.copy(
                languages = language.language?.let { listOf(it) } ?: emptyList(),
                hasDescribesVideo = language.hasDescribesVideo,
                hasDialogueEnhancement = language.hasDialogueEnhancement
            )
        )
    )
}

fun PlaybackSession.setTextLanguage(language: TimedTextLanguageInfo?) {
    val mediaPreferences = dataSource.mediaPreferences
    // Null turns text off by resetting all timed-text preferences to defaults, which also drops
    // any renditionName.
    if (language == null) {
        setMediaPreferences(
            mediaPreferences.copy(
                timedText = TimedTextPreferencesInfo()
            )
        )
    } else {
        // Choosing a language always enables captions.
        val timedTextParameters = mediaPreferences.timedText
        setMediaPreferences(
            mediaPreferences.copy(
                timedText = timedTextParameters.copy(
                    enableCaptions = true,
                    languages = language.language?.let{ listOf(it) } ?: emptyList(),
                    hasDescribesMusicAndSound = language.hasDescribesMusicAndSound
                )
            )
        )
    }
}

fun PlaybackSession.isMultiView(): Boolean {
    val audioLanguages = dataSource.mediaAvailability.audio.languages
    // True only when at least two audio languages' names give a non-null result from toIntOrNull.
    return audioLanguages.count { it.name.toIntOrNull() != null } > 1
}

/**
 * Applies the same rendition name to audio and timed text in a single preferences update.
 */
fun PlaybackSession.setRenditionName(
    renditionName: String,
    enableCaptions: Boolean,
    smoothSwitch: Boolean? = null
) {
    val mediaPreferences = dataSource.mediaPreferences
    val audioParameters = mediaPreferences.audio
    val timedTextParameters = mediaPreferences.timedText
    setMediaPreferences(
        mediaPreferences.copy(
            audio = audioParameters.copy(
                renditionName = renditionName,
                smoothSwitch = smoothSwitch
            ),
            timedText = timedTextParameters.copy(
                enableCaptions = enableCaptions,
                renditionName = renditionName
            )
        )
    )
}
