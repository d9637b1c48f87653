/*
 * Gives lazy lists and lazy grids one scrolling interface. Callers can read the first visible
 * item, its offset and whether scrolling is running, and can jump or animate to an item without
 * knowing which layout they hold. Each subclass forwards every member directly to its wrapped
 * Compose state. Equality and hashing follow that state, so two wrappers around the same state are
 * equal.
 */
package cards.lists

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState

sealed class ListScroller {
    abstract val firstVisibleItemIndex: Int
    abstract val firstVisibleItemScrollOffset: Int
    abstract val isScrollInProgress: Boolean

    /**
     * scrollOffset defaults to 0 here. Kotlin passes this default to the overrides, which cannot
     * declare their own, so callers of either subclass may leave it out.
     */
    abstract suspend fun animateScrollToItem(
        index: Int,
        scrollOffset: Int = 0,
    )

    abstract suspend fun scrollToItem(
        index: Int,
        scrollOffset: Int = 0,
    )

    class LazyGridScroller(
        val state: LazyGridState,
    ) : ListScroller() {
        override val firstVisibleItemIndex: Int
            get() = state.firstVisibleItemIndex
        override val firstVisibleItemScrollOffset: Int
            get() = state.firstVisibleItemScrollOffset
        override val isScrollInProgress: Boolean
            get() = state.isScrollInProgress

        override suspend fun scrollToItem(
            index: Int,
            scrollOffset: Int,
        ) {
            state.scrollToItem(index, scrollOffset)
        }

        override suspend fun animateScrollToItem(
            index: Int,
            scrollOffset: Int,
        ) {
            state.animateScrollToItem(index, scrollOffset)
        }

        // A wrapper of the other subclass, or any non-scroller, casts to null and so is unequal.
        // This keeps equality consistent with hashCode below.
        override fun equals(other: Any?): Boolean = state == (other as? LazyGridScroller)?.state

        override fun hashCode(): Int = state.hashCode()
    }

    class LazyListScroller(
        val state: LazyListState,
    ) : ListScroller() {
        override val firstVisibleItemIndex: Int
            get() = state.firstVisibleItemIndex
        override val firstVisibleItemScrollOffset: Int
            get() = state.firstVisibleItemScrollOffset
        override val isScrollInProgress: Boolean
            get() = state.isScrollInProgress

        override suspend fun scrollToItem(
            index: Int,
            scrollOffset: Int,
        ) {
            state.scrollToItem(index, scrollOffset)
        }

        override suspend fun animateScrollToItem(
            index: Int,
            scrollOffset: Int,
        ) {
            state.animateScrollToItem(index, scrollOffset)
        }

        override fun equals(other: Any?): Boolean = state == (other as? LazyListScroller)?.state

        override fun hashCode(): Int = state.hashCode()
    }
}
