package audio

/** When the player asks for audio focus: always, or only while it isn't muted. */
enum class AudioFocusMode {
    AUDIO_FOCUS_ALWAYS,
    AUDIO_FOCUS_ONLY_WHEN_NOT_MUTED,
}
