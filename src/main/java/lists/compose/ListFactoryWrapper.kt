/*
 * Wraps another list renderer so that the list also reports whether pull-to-refresh is allowed and
 * signals once that it has been displayed. The render method hands every argument to the wrapped
 * renderer but swaps in its own scaffold, which first runs the caller's scaffold. Then, while the
 * lifecycle is at least RESUMED, it sets the download state's enabled flag. After render first
 * enters composition, the one-time callback is posted to the main thread.
 */
package lists.compose

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.currentStateAsState
import app.cards2.ComponentData
import app.immutable.ChildrenSlot
import cards.lists.ContainerDecorator
import cards.lists.ListScroller
import cards.lists.ScaffoldRenderer
import prism.ListType
import uistate.LocalDownloadState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Wraps a [ScaffoldRenderer] and calls [onFullyDisplayed] once, on the main thread,
 * after the wrapped list has been composed for the first time.
 */
class ListFactoryWrapper(private val listFactory: ScaffoldRenderer, private val onFullyDisplayed: () -> Unit) :
    ScaffoldRenderer {

    /**
     * The compareAndSet on this flag lets onFullyDisplayed run at most once per wrapper instance,
     * even if render leaves and re-enters composition.
     */
    private val displayed = AtomicBoolean(false)

    private val mainHandler = Handler(Looper.getMainLooper())

    companion object {
        @Composable
        private fun ListBody(
            scaffold: (@Composable (ListScroller) -> Unit)?,
            components: ChildrenSlot<ComponentData>,
            state: ListScroller
        ) {
            scaffold?.invoke(state)
            if (LocalLifecycleOwner.current.lifecycle.currentStateAsState().value.isAtLeast(Lifecycle.State.RESUMED)) {
                // While resumed, publish whether the list is at its top and starts with a takeover component
                val downloadState = LocalDownloadState.current
                val firstComponent = components.firstOrNull()
                val pullToRefresh = firstComponent != null &&
                    (ContainerDecorator.isTakeoverParent(firstComponent) || ContainerDecorator.isTakeover(firstComponent))

                // derivedStateOf makes readers recompose only when the combined boolean flips, not
                // on every change of scroll offset.
                val isAtStart = remember {
                    derivedStateOf { state.firstVisibleItemIndex == 0 && state.firstVisibleItemScrollOffset == 0 }
                }
                val topVisible = isAtStart.value

                // Keyed on both values, so the effect restarts when either changes. Scrolling the
                // offset from 0 to 12 makes topVisible false, and enabled becomes false.
                LaunchedEffect(pullToRefresh, topVisible) {
                    downloadState.enabled.value = isAtStart.value && pullToRefresh
                }
            }
        }
    }

    @Composable
    override fun render(
        components: ChildrenSlot<ComponentData>,
        groupStyle: ListType,
        spacing: Float?,
        callback: ((Int) -> Unit)?,
        index: Int,
        scaffold: (@Composable (ListScroller) -> Unit)?,
        content: @Composable (Int, ComponentData) -> Unit,
    ) {
        // The scaffold is always replaced by a lambda, so the refresh check still runs when the
        // caller's scaffold is null.
        listFactory.render(
            components,
            groupStyle,
            spacing,
            callback,
            index,
            { ListBody(scaffold, components, it) },
            content
        )

        LaunchedEffect(Unit) {
            if (displayed.compareAndSet(false, true)) {
                // postAtFrontOfQueue runs the callback ahead of messages already waiting in the
                // main queue.
                mainHandler.postAtFrontOfQueue { onFullyDisplayed() }
            }
        }
    }
}
