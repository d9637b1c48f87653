package cards.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * What a feed or layout screen shows while its content loads: a progress indicator centred in the
 * space that [modifier] gives it.
 */
open class LoadingView {

    @Composable
    open fun Render(modifier: Modifier) {
        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    /** The same view, under the name the entity layout screen calls. */
    @Composable
    fun Content(modifier: Modifier) = Render(modifier)
}
