package app.feed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.feed.ui.FeedHost
import prinotia.PrinoTiaDependencies

/**
 * Draws the component feed of one section: a host that builds the feed once for [dependencies]
 * (its view, [prinotia.view.PrinoTiaView], with its view model and MVI cycle:
 * [PrinoTiaViewAssembly]) and draws it while their lifecycle lasts.
 */
@Composable
fun PrinoTia(dependencies: PrinoTiaDependencies) {
    // Keyed on dependencies, so new dependencies build a new host and feed.
    remember(dependencies) { FeedHost(dependencies) { PrinoTiaViewAssembly(dependencies) } }
        .renderContent()
}
