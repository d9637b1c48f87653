package playback

/** How the player is in (or left) picture-in-picture; [value] is the name analytics reports. */
enum class PipModeType(val value: String) {
    NO_PIP("no_pip"),
    MANUALLY_TRIGGERED("manually_triggered"),
    AUTOMATICALLY_TRIGGERED("automatically_triggered"),
    PIP_WENT_TO_FULLSCREEN("pip_went_to_fullscreen"),
    PIP_CLOSED("pip_closed"),
}
