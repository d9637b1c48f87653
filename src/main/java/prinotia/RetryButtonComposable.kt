/*
 * Screen content that ignores dispatch and renders the shared error-retry content, with its retry
 * callback wired to onRetryClick.
 */
package prinotia

import androidx.compose.runtime.Composable
import app.ui.compose.ScreenContent
import retry.ErrorRetryContent as RetryContent

object RetryButtonComposable : ScreenContent {
    @Composable
    override fun render(dispatch: (Any?) -> Unit, onRetryClick: () -> Unit) {
        RetryContent(onRetryClick)
    }
}
