package lists

import androidx.compose.runtime.Composable
import cards.lists.ListScroller

/**
 * Draws a feed's header above its list, given the list's [ListScroller] (so the header can follow
 * or drive the scroll).
 */
interface HeaderRenderer {
    @Composable
    fun Render(scrollState: ListScroller)
}
