package prinotia.view.practical

import androidx.compose.runtime.Composable
import component.feed.PrinoTiaConfiguration

/**
 * Builds the style of a whole component feed for its configuration. Runs inside a composition,
 * so it may read the theme.
 */
interface PrinoTiaStyleProvider {
    @Composable
    fun provideStyle(configuration: PrinoTiaConfiguration): RootStyle
}
