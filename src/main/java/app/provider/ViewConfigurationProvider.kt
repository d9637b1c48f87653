package app.provider

import app.cards2.ContentBlock
import app.config.ViewConfiguration

/** Gives the configuration of a component's root view for its block. */
interface ViewConfigurationProvider {
    fun provideRootView(detail: ContentBlock): ViewConfiguration
}
