package ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.input.InputMode
import androidx.compose.ui.platform.LocalInputModeManager

/**
 * Whether the user moves through the screen by focus (keys or a D-pad) rather than touch; views
 * take focus only then.
 */
@Composable
fun rememberIsFocused(): State<Boolean> {
    val inputModeManager = LocalInputModeManager.current
    return remember(inputModeManager) { derivedStateOf { inputModeManager.inputMode == InputMode.Keyboard } }
}
