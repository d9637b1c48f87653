package ak

/** Whether the player is the one in the user's focus (full screen, or the inline player in view). */
enum class FocusState {
    IN_FOCUS,
}
