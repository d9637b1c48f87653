/*
 * The Compose entry point that builds a FeedHost around a PrinoTiaViewAssembly and renders it.
 */
package prinotia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.PrinoTiaViewAssembly
import app.feed.ui.FeedAssembly
import app.feed.ui.FeedHost

object PrinoTiaComposable {

    private fun createFeedState(
        dependencies: PrinoTiaDependencies
    ): FeedAssembly = PrinoTiaViewAssembly(dependencies)

    @Composable
    fun PrinoTia(dependencies: PrinoTiaDependencies) {
        // remember keyed on dependencies keeps one FeedHost across recompositions and creates a
        // new one only when an unequal dependencies value arrives.
        remember(dependencies) { FeedHost(dependencies) { createFeedState(dependencies) } }
            .renderContent()
    }
}
