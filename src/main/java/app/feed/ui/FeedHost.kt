package app.feed.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelStore

/**
 * Hosts one feed: builds its [FeedAssembly] once, on first render, and draws it.
 */
class FeedHost(
    private val dependencies: Dependencies,
    assemblyFactory: () -> FeedAssembly,
) {
    /**
     * What a feed host needs from the feed's dependencies: which feed it is, the lifecycle it
     * follows and the store its view models are kept in.
     */
    interface Dependencies {
        val identifier: Any?
        val lifecycle: Lifecycle
        val viewModelStore: ViewModelStore
    }

    private val assembly: FeedAssembly by lazy(assemblyFactory)

    /**
     * Draws nothing once the host's lifecycle is destroyed.
     */
    @Composable
    fun renderContent() {
        if (dependencies.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            assembly.render()
        }
    }
}
