package errorui

import androidx.compose.runtime.Composable

/**
 * What a layout shows in place of content that failed to load. [onEvent] sends events to the
 * layout; [onRetryClick] loads the content again.
 */
interface ErrorContent {
    @Composable
    operator fun invoke(onEvent: (Any) -> Unit, onRetryClick: () -> Unit)
}
