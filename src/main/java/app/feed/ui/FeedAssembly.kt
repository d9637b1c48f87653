package app.feed.ui

import androidx.compose.runtime.Composable

/**
 * A built feed (its view models, MVI cycle and view) that draws itself.
 */
interface FeedAssembly {
    @Composable
    fun render()
}
