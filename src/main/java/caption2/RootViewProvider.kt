package caption2

import app.cards2.ContentBlock
import app.config.ViewConfiguration
import app.config.ViewLayoutConfiguration
import app.provider.ViewConfigurationProvider
import app.ui.LayoutSize

/**
 * Provides view configurations for caption components.
 */
class RootViewProvider : ViewConfigurationProvider {

    /**
     * The detail is ignored, so every block gets the same width-range layout, unlike the
     * fill-max-size layout in CaptionDefaultConfigurationProvider.
     */
    override fun provideRootView(detail: ContentBlock): ViewConfiguration {
        return createRootView()
    }

    /**
     * Creates default view configuration with a width-range content size.
     */
    fun createRootView(): ViewConfiguration {
        return ViewConfiguration(
            layout = ViewLayoutConfiguration(
                contentSize = LayoutSize.WidthRangeSize()
            )
        )
    }

}
