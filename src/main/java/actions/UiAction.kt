package actions

/**
 * What a settings row tells its screen when the user acts on it; the screen reads the row's
 * content (or the part that changed, such as a toggle's new state or the chosen option) from
 * [ActionEvent.data].
 */
sealed class UiAction {
    data class ActionEvent(val data: Any?) : UiAction()
}
