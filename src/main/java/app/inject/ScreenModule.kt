package app.inject

import app.content.DefaultFeatureContext
import app.di.AppComponent2

/**
 * Builds the player screen's component from the media dependencies its host hands on.
 */
class ScreenModule {
    fun createFeatureContextBuilder(): DefaultFeatureContext.Builder = DefaultFeatureContext.Builder()

    /**
     * The media services of [serviceSubcomponent] for the player screen; the mute service only
     * when [muteEnabled].
     */
    fun createDependencies(
        featureContextBuilder: DefaultFeatureContext.Builder,
        muteEnabled: Boolean,
        serviceSubcomponent: AppComponent2,
    ): MediaDependencies = MediaDependencies(
        featureContextBuilder,
        serviceSubcomponent.mediaMetadataRepository(),
        serviceSubcomponent.mediaService(),
        serviceSubcomponent.okHttpClient(),
        serviceSubcomponent.saveMediaService(),
        serviceSubcomponent.muteService().takeIf { muteEnabled },
    )

    fun createScreen(
        mediaDependencies: MediaDependencies,
        builder: ScreenComponent.ScreenComponentBuilder,
    ): ScreenComponent = builder.withParent(mediaDependencies).build()
}
