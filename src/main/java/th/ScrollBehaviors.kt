package th

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect

/**
 * Builds the scroll behaviour of a collapsing app bar.
 */
@OptIn(ExperimentalMaterial3Api::class)
object ScrollBehaviors {

    /**
     * The bar collapses by up to [height] pixels while [collapsible] answers true, and is pinned
     * otherwise; it settles with [snapAnimationSpec] (no snapping when null).
     */
    @Composable
    fun create(
        appBarDefaults: TopAppBarDefaults,
        state: TopAppBarState,
        height: Int,
        collapsible: () -> Boolean,
        snapAnimationSpec: AnimationSpec<Float>?,
    ): TopAppBarScrollBehavior {
        val limit = if (collapsible()) -height.toFloat() else 0f
        SideEffect {
            if (state.heightOffsetLimit != limit) {
                state.heightOffsetLimit = limit
            }
        }
        return appBarDefaults.exitUntilCollapsedScrollBehavior(
            state = state,
            canScroll = collapsible,
            snapAnimationSpec = snapAnimationSpec,
        )
    }
}
