package buttons

/**
 * The colours of a button in each of its states: [enabled], [disabled] and [focused].
 */
data class ButtonColorSet(
    val enabled: StateColor,
    val disabled: StateColor,
    val focused: StateColor,
)
