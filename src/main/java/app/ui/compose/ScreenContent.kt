package app.ui.compose

import androidx.compose.runtime.Composable

interface ScreenContent {
    /**
     * A composable: the Composer and trailing int of the Compose calling convention are the
     * compiler's.
     */
    @Composable
    fun render(function1: (Any?) -> Unit, function0: () -> Unit)
}
