package app.inject

import app.content.DefaultFeatureContext

/**
 * Builds the player screen's component from the media dependencies its host hands on.
 */
class ScreenModule {
    fun createFeatureContextBuilder(): DefaultFeatureContext.Builder = DefaultFeatureContext.Builder()

    fun createScreen(
        mediaDependencies: MediaDependencies,
        builder: ScreenComponent.ScreenComponentBuilder,
    ): ScreenComponent = builder.withParent(mediaDependencies).build()
}
