/*
 * Supplies the pieces that a PrinoTiaToolbarFragment needs to show the extended player's content
 * feed. provideViewDependencies collects theme, list and action wiring into
 * PrinoTiaViewDependencies. That object is then passed to providePresenter, which combines it with
 * repositories and services read from the subcomponents into PrinoTiaDependencies. When feed
 * content loads, publishFeed picks the video items out of it and announces their ids on the
 * ExtendedPlayerEventRelay.
 */
package app.di.factory2

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.di.ComponentFactoryHolder as FragmentFactorySubcomponent
import app.di.AppComponent2 as ServiceSubcomponent
import app.di.SessionComponent as TelemetrySubcomponent
import app.di.AuthorizationComponent as UserSessionSubcomponent
import app.content.Content2
import courier.Courier
import routing.ContentUriFactory
import app.prinotia.AppComponent as PersonalizationSubcomponent
import app.cards2.ComponentData
import app.cards2.toContentReference
import theme.EpeComposableColorProvider as ExtendedPlayerComposableColorProvider
import theme.EpeComposableTextStyleProvider as ExtendedPlayerComposableTextStyleProvider
import actions.ComponentActionSink
import deeplink.DeepLinkFactory
import app.ui.common.ColorProvider
import app.ui.common.ComposableSlot
import app.ui.common.StyleProvider
import app.media.VideoItem
import prinotia.overflow.OverflowComponentFactory
import share.ShareApplicationData
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.ScaffoldRenderer
import app.feed2.PrinoTiaConfiguration
import app.action.ComponentAction
import app.action.ComponentLifecycle
import messaging.PersonalizationMessaging
import app.theme.ApplicationTheme
import theme.CustomTheme
import y0.ExtendedPlayerEvent
import y0.ExtendedPlayerEventRelay
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import app.theme2.ThemeConfiguration
import logging.Logging
import deeplinks.DeepLinkParserFactory
import personalization.ComponentDataContentUpdater

class ExtendedPlayerFragmentModule {

    /**
     * Hands out a new extended player composable color provider as the ColorProvider on each call.
     */
    fun provideComponentFactory(): ColorProvider {
        return ExtendedPlayerComposableColorProvider()
    }

    /**
     * Likewise hands out a new extended player text style provider as the StyleProvider.
     */
    fun provideComponentRenderer(): StyleProvider {
        return ExtendedPlayerComposableTextStyleProvider()
    }

    fun provideViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: ServiceSubcomponent,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        listScrollStateProvider: DefaultLazyContainerScrollStateProvider
    ): PrinoTiaViewDependencies {
        // The theme trio is wrapped in ComponentThemeConfig, personalizationMessaging.message is
        // adapted into an (action, lifecycle) lambda, and prinoTiaSettings() is read once here.
        // Lifecycle and childFragmentManager come from the fragment, so it must already be
        // attached to its host, since childFragmentManager throws otherwise.
        return PrinoTiaViewDependencies(componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            applicationTheme,
            themeConfiguration,
            customTheme
        ),
            listScrollStateProvider = listScrollStateProvider,
            personalizationMessageProvider = { action: ComponentAction, lifecycle: ComponentLifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
            listFactory = listFactory,
            componentActionSink = componentActionSink,
            prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
            composableSlot = componentToComposeRender,
            lifecycle = fragment.lifecycle,
            fragmentManager = fragment.childFragmentManager
        )
    }

    /**
     * Takes the result of provideViewDependencies, so that method's output has to exist before
     * this one runs.
     */
    fun providePresenter(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: TelemetrySubcomponent,
        serviceSubcomponent: ServiceSubcomponent,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        personalizationSubcomponent: PersonalizationSubcomponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        extendedPlayerEventRelay: ExtendedPlayerEventRelay,
        userSessionSubcomponent: UserSessionSubcomponent,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies
    ): PrinoTiaDependencies {
        // requireArguments() throws if the fragment was created without an arguments bundle. Pages
        // hold 50 items. The content updater passes only Content2.Instance values to the
        // personalization preferences function; for any other content the component data comes
        // back unchanged. Loaded feeds are narrowed to ComponentData and handed to publishFeed.
        // The configuration copy forces the dark theme, and the single deep link factory is
        // wrapped in a one-element list for DeepLinkParserFactory.
        return PrinoTiaDependencies(
            application,
            activity,
            fragment,
            prinoTiaArguments = PrinoTiaArgumentsBundleReader.fromBundle(fragment.requireArguments()),
            breadCrumber = telemetrySubcomponent.auth,
            prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
            pageSize = 50,
            systemEventRelay = serviceSubcomponent.eventBus(),
            fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
            updateComponentDataWithContent = personalizationSubcomponent.preferences().let { settings ->
                ComponentDataContentUpdater { data, content -> if (content is Content2.Instance<*>) settings(data, content) else data }
            },
            onContentLoaded = { feed -> publishFeed(feed.filterIsInstance<ComponentData>(), extendedPlayerEventRelay) },
            refreshHandler = ::onFlagChanged,
            viewDependencies = viewDependencies,
            courier = courier,
            authorizationChanges = userSessionSubcomponent.authorizationChanges(),
            prinoTiaConfiguration = prinoTiaConfiguration.copy(forceDarkTheme = true),
            deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
            shareApplicationData = shareApplicationData,
            overflowComponentDetailList = OverflowComponentFactory(
                contentUriFactory,
                serviceSubcomponent.entitlements()
            ),
            personalizationPolicy = personalizationSubcomponent.options(),
            defaultPersonalizationFactory = personalizationSubcomponent.observerFactory(),
            bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
            followPersonalizationRepository = personalizationSubcomponent.syncer(),
            progressPersonalizationRepository = personalizationSubcomponent.router(),
            downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
            navigationPersonalizationRepository = personalizationSubcomponent.context(),
            playbackPersonalizationRepository = personalizationSubcomponent.queryEngine(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            feedScreenFactory = fragmentFactorySubcomponent.feedScreenFactory(),
            fragmentDependencies = fragmentFactorySubcomponent.fragmentDependencies(),
            fragmentRouter = fragmentFactorySubcomponent.fragmentRouter()
        )
    }

    private fun onFlagChanged(flagChanged: Boolean) {
    }


    /**
     * Works lazily as a sequence: each component is turned into a content reference, nulls are
     * dropped, only video references are kept, and their ids are collected in feed order. For
     * example, a feed of an article, a video with id v1 and a component without a reference yields
     * [v1]. The event is published even when the list is empty.
     */
    private fun publishFeed(feed: List<ComponentData>, extendedPlayerEventRelay: ExtendedPlayerEventRelay) {
        val feedIds = feed
            .asSequence()
            .mapNotNull(::toFeedItem)
            .filter(::isVideoItem)
            .map(::extractItemId)
            .toList()
        Logging.logger().debug("ExtendedPlayer content feed is loaded, first videoId: ${feedIds.size}")
        extendedPlayerEventRelay.publish(ExtendedPlayerEvent.FeedLoaded(feedIds))
    }
    /**
     * Compares against the VideoItem Java class itself, so a reference typed as a subclass would
     * not match.
     */
    private fun isVideoItem(contentReference: Content2.ContentReference) =
        contentReference.type == VideoItem::class.java

    /**
     * A null reference from this conversion is discarded by mapNotNull in publishFeed.
     */
    private fun toFeedItem(componentData: ComponentData) =
        componentData.toContentReference()

    /**
     * These ids are what the FeedLoaded event carries.
     */
    private fun extractItemId(contentReference: Content2.ContentReference) =
        contentReference.id
}
