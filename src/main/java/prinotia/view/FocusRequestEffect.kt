/*
 * Suspending effect that asks the given focus requester for focus when invoked.
 */
package prinotia.view

import androidx.compose.ui.focus.FocusRequester

/**
 * Requests focus through [requester].
 */
internal class FocusRequestEffect(private val requester: FocusRequester) {
  suspend operator fun invoke() {
    requester.requestFocus()
  }
}
