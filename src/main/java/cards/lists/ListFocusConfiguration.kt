package cards.lists

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * Each instance built without a requester gets its own new FocusRequester.
 */
data class ListFocusConfiguration(
    /* List will be focusable when sets to true and lists is can not be focusable when set to false */
    val enableFocus: Boolean = false,
    val autoFocusOnPageLoad: Boolean = false,
    /* Root focus requester of the list */
    val rootFocusRequester: FocusRequester = FocusRequester(),
    val focusOnFirstItem: Boolean = false,
) {
    fun isFocusEnabled(): Boolean = enableFocus

    /** The list takes focus only while the user moves through the screen by keys (D-pad, keyboard). */
    @Composable
    fun isFocusSupported(): Boolean = LocalInputModeManager.current.inputMode == InputMode.Keyboard

    fun focusTarget(): FocusRequester = rootFocusRequester
}
