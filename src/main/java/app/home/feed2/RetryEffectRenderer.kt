/*
 * Shows the feed's retry error content and reports through the courier bridge that the error was
 * shown.
 */
package app.home.feed2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.zalratia.ZalraTiaDependencies
import app.ui.compose.ScreenContent
import feed.events.ErrorShownEvent
import retry.ErrorRetryContent as RetryEffect

class RetryEffectRenderer(
    private val zalraTiaDependencies: ZalraTiaDependencies
) : ScreenContent {

    @Composable
    override fun render(onAction: (Any?) -> Unit, onRetryClick: () -> Unit) {
        // Keyed on Unit, so ErrorShownEvent is sent once when this enters composition, not on
        // recompositions.
        LaunchedEffect(Unit) {
            zalraTiaDependencies.courierBridge.send(ErrorShownEvent)
        }
        RetryEffect(onRetryClick)
    }
}
