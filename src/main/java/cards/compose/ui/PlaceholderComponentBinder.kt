/*
 * Holds a fixed composable that shows the text "Placeholder Component" with a test tag, plus a
 * shared companion instance for reuse.
 */
package cards.compose.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import binding.ComponentBinding

/**
 * Placeholder content shown inside a card.
 */
class PlaceholderComponentBinder : ComponentBinding.Binder {

    /**
     * The lambda has a ColumnScope receiver, so callers can only invoke it inside a Column-like
     * scope.
     */
    val placeholderComposable: @Composable ColumnScope.() -> Unit = {
        Text(
            text = "Placeholder Component",
            modifier = Modifier.testTag("placeholderTitle"),
        )
    }

    companion object {
        /** The one instance the placeholder binders share. */
        val instance = PlaceholderComponentBinder()
    }
}
