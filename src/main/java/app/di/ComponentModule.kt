/*
 * Wires the card component catalog and the helpers it needs. provideComponentCatalog builds a
 * Store through ComponentCatalogFactory from a catalog Provider and a factory that turns each
 * ComponentItem into a binder. createComponentCatalog then pairs a default catalog with that Store
 * as a StoredCatalog. The remaining providers build the inputs that provideDeepLinkRouter passes
 * to CardFactories.createCardBinder: a JsonParser over the network component's converter, a
 * ContentConfiguration on that parser, a photo deep-link factory and a privacy configuration.
 */
package app.di

import android.app.Application
import androidx.viewbinding.ViewBinding
import app.abc.detail.BreakingNewsComponentDetail
import app.abc.detail.DividerComponentDetail
import app.blocks.detail.HeadlineComponentDetail
import app.blocks.detail.ImageComponentDetail
import app.abc.detail.InterestTagComponentDetail
import app.blocks.detail.TextComponentDetail
import app.abc.detail.VideoComponentDetail
import app.cards.CardFactories
import app.cards.PhotoDeepLinkFactory
import app.cards2.ComponentCatalog
import app.cards2.ComponentCatalog.Store
import app.cards2.ComponentCatalog.StoredCatalog
import app.cards2.ComponentItem
import app.factory.ComponentBinders
import app.factory.ComponentFactory
import deeplinks.PhotoDeepLinkFactoryImpl
import di.network.NetworkComponent
import parsing.ContentConfigurationImpl
import parsing.JsonParserImpl
import privacysettings.PrivacyConfigurationImpl
import feed.cards.ComponentCatalogFactory
import privacy.PrivacyConfiguration
import contentconfig.ContentConfiguration
import contentconfig.JsonParser
import javax.inject.Provider
import binding.ComponentAdapter
import binding.ComponentBinder
import podcast.PodcastEpisodeComponentDetail
import livemedia.ClipComponentDetail
import livemedia.LiveComponentDetail
import images.ImageResourceIdProvider

internal class ComponentModule {

    fun createComponentCatalog(
        defaultCatalog: ComponentCatalog,
        store: Store
    ): ComponentCatalog = StoredCatalog(defaultCatalog, store)

    /**
     * The catalog arrives as a Provider and this method never calls get(), so the factory decides
     * when the catalog is actually obtained.
     */
    fun provideComponentCatalog(
        application: Application,
        componentCatalogProvider: Provider<ComponentCatalog>,
        componentToPinwheelItemMapper: ComponentFactory<ComponentItem>,
        imageResourceIdProvider: ImageResourceIdProvider
    ): Store = ComponentCatalogFactory.createComponentCatalog(
        application,
        componentCatalogProvider,
        componentToPinwheelItemMapper,
        imageResourceIdProvider
    )

    /**
     * Returns a stateless anonymous factory that forwards every item to resolveComponentBinder, so
     * an unsupported item yields a null binder rather than an exception.
     */
    fun provideComponentToPinwheelItemMapper(): ComponentFactory<ComponentItem> =
        object : ComponentFactory<ComponentItem> {
            override fun createBinder(
                component: ComponentItem,
                adapter: ComponentAdapter<out ViewBinding>
            ): ComponentBinder<ViewBinding, out ComponentItem>? =
                resolveComponentBinder(component, adapter)
        }

    fun provideDeepLinkRouter(
        telemetrySubcomponent: SessionComponent,
        imageResourceIdProvider: ImageResourceIdProvider,
        photoDeepLinkFactory: PhotoDeepLinkFactory,
        privacyConfiguration: PrivacyConfiguration,
        linkLanguageCallbackHandler: ContentConfiguration
    ): ComponentCatalog =
        CardFactories.createCardBinder(
            imageResourceIdProvider,
            photoDeepLinkFactory,
            privacyConfiguration,
            linkLanguageCallbackHandler,
            telemetrySubcomponent.getResponse()
        )

    /**
     * The parser is built on the network component's shared jsonConverter rather than on a
     * converter of its own.
     */
    fun provideJsonParser(networkComponent: NetworkComponent): JsonParser = JsonParserImpl(networkComponent.jsonConverter)

    fun provideLinkLanguageCallbackHandler(jsonParser: JsonParser): ContentConfiguration =
        ContentConfigurationImpl(jsonParser)

    fun provideDeepLinkFactory(): PhotoDeepLinkFactory = PhotoDeepLinkFactoryImpl()

    /**
     * Uses the same AppComponent2 privacyManager that the ads, Datadog and telemetry providers
     * read consent from.
     */
    fun providePrivacyConfiguration(serviceSubcomponent: AppComponent2): PrivacyConfiguration =
        PrivacyConfigurationImpl(serviceSubcomponent.privacyManager)

    companion object {

        // Matching uses the exact runtime class of component.block.detail, so a subclass of a
        // listed detail type does not match and falls to the else branch, returning null. Every
        // listed type goes through the same ComponentBinders.bind call, and a new supported detail
        // type needs its own branch here. Example: an item whose detail is a TextComponentDetail
        // returns ComponentBinders.bind(component, adapter), while any unlisted detail class
        // returns null.
        @Suppress("LongMethod")
        private fun resolveComponentBinder(
            component: ComponentItem,
            adapter: ComponentAdapter<out ViewBinding>
        ): ComponentBinder<ViewBinding, out ComponentItem>? = when (component.block.detail.javaClass) {
            TextComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            InterestTagComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            PodcastEpisodeComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            ImageComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            LiveComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            ClipComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            BreakingNewsComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            HeadlineComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            VideoComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            DividerComponentDetail::class.java -> ComponentBinders.bind(component, adapter)
            else -> null
        }
    }
}
