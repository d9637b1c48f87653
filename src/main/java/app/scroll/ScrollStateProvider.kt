package app.scroll

import androidx.compose.foundation.gestures.ScrollableState

/** The scroll state of a screen's lazy list or grid, read when asked (the list may come after the provider). */
interface ScrollStateProvider {
    val state: ScrollableState
}
