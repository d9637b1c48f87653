/*
 * Builds the objects that a feed screen hosted in a PrinoTiaToolbarFragment needs. The theme, list
 * factory and sticky catalog providers return types that provideComposeView takes as parameters
 * and bundles into PrinoTiaViewDependencies. provideFeedView folds that bundle, together with
 * repositories and factories taken from several subcomponents, into PrinoTiaDependencies. The
 * Subject returned by provideStickyVideoRelay goes to two places: provideStickyPlayerStateManager
 * attaches the fragment-scoped manager to it, and provideFeedView passes it on as the sticky
 * action channel. The relay therefore has to be created before either of them.
 */
package app.selritia

import adaptive.AdaptiveListSpacing
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import braze.BrazeSdkHandler
import colors.DualColor
import com.braze.Braze
import com.google.common.base.Optional
import app.injection.EventComponent
import app.abc.detail.VideoComponentDetail
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import prinotia.toPrinoTiaArguments
import binding.ComponentBinding.ComponentBinder
import components.ComponentCatalog
import courier.Courier
import deeplink.DeepLinkFactory
import destination.InternalDestination
import app.feed2.PrinoTiaConfiguration
import features.FeatureToggleParser
import routing.ContentUriFactory
import injection.AdSubcomponent
import injection.FragmentFactorySubcomponent
import app.di.ServiceSubcomponent
import injection.TelemetrySubcomponent
import injection.UserSessionSubcomponent
import io.reactivex.subjects.PublishSubject
import cards.lists.DefaultLazyContainerScrollStateProvider
import cards.lists.DefaultTopLevelListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.PaddingProvider
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import lists.TopLevelListFactory
import app.action.ComponentAction
import app.action.ComponentLifecycle
import messaging.PersonalizationMessaging
import prinotia.overflow.OverflowComponentFactory
import personalizationcomponent.PersonalizationSubcomponent
import app.ui.common.StickyComponentCatalogAdapter
import io.reactivex.subjects.Subject
import share.ShareApplicationData
import sortmenu.SortMenuTheme
import app.theme.ApplicationTheme
import theme.CustomTheme
import theme.PrismColorPalette
import app.theme2.ThemeConfiguration
import updates.ComponentUpdatesRepository
import videoplayer.StickyPlayerStateManager
import viewmodel.ViewModelFactoryBuilder

/**
 * Every provider here is a plain function that builds its result from its parameters, and the
 * class keeps no fields of its own.
 */
class BlogLayoutPrinoTiaDependenciesModule {

    /**
     * Wraps the Braze instance obtained for this activity in a BrazeSdkHandler and returns it as
     * the only element of a List<Any>, the same type provideFeedView accepts as
     * componentActionHandlers.
     */
    fun provideBrazeList(activity: AppCompatActivity): List<Any> = listOf(
        BrazeSdkHandler(Braze.getInstance(activity))
    )

    /**
     * The event state and the action sink both come from the same EventComponent, so the
     * composable slot and the sink that components use belong together. listScrollStateProvider is
     * unwrapped with get() and then cast, so it must be present and must hold a
     * DefaultLazyContainerScrollStateProvider, otherwise construction throws. Personalization
     * messages are fetched lazily: the lambda calls personalizationMessaging only when a component
     * action and lifecycle are passed to it.
     */
    fun provideComposeView(
            fragment: PrinoTiaToolbarFragment,
            componentComposeSubcomponent: EventComponent,
            personalizationMessaging: PersonalizationMessaging,
            applicationTheme: ApplicationTheme,
            listFactory: TopLevelListFactory,
            listScrollStateProvider: Optional<*>,
            themeConfiguration: ThemeConfiguration,
            customTheme: CustomTheme,
            sortMenuTheme: SortMenuTheme,
            stickyComponentCatalog: ComponentCatalog,
            serviceSubcomponent: ServiceSubcomponent,
    ): PrinoTiaViewDependencies = PrinoTiaViewDependencies(
        composableSlot = componentComposeSubcomponent.eventState,
        stickyComponentRenderer = StickyComponentCatalogAdapter(stickyComponentCatalog),
        componentThemeConfig = PrinoTiaViewDependencies.ComponentThemeConfig(
            applicationTheme,
            // Component containers get a black background.
            themeConfiguration.copy(
                components = themeConfiguration.components.copy(
                    container = themeConfiguration.components.container.copy(background = Color.Black),
                ),
            ),
            customTheme,
            sortMenuTheme,
        ),
        listFactory = listFactory,
        componentActionSink = componentComposeSubcomponent.config,
        listScrollStateProvider = listScrollStateProvider.get() as DefaultLazyContainerScrollStateProvider,
        prinoTiaSettings = serviceSubcomponent.prinoTiaSettings(),
        personalizationMessageProvider = { action: ComponentAction, lifecycle: ComponentLifecycle ->
            personalizationMessaging.message(action, lifecycle)
        },
        lifecycle = fragment.lifecycle,
        fragmentManager = fragment.childFragmentManager,
    )

    /**
     * Returns a copy of the incoming theme in which only dualColors.platform changes: dark comes
     * from the palette's platformDark and bright from its platformBright. The nested copy calls
     * carry every other field over, and the passed-in theme object itself is left as it was.
     */
    fun provideApplicationTheme(
            applicationTheme: ApplicationTheme,
            prismColorPalette: PrismColorPalette,
    ): ApplicationTheme {
        return applicationTheme.copy(
                dualColors = applicationTheme.dualColors.copy(
                        platform = DualColor(
                                dark = prismColorPalette.platformDark,
                                bright = prismColorPalette.platformBright,
                        ),
                ),
        )
    }

    /**
     * Fills a PrinoTiaDependencies from accessors on the telemetry, service, personalization,
     * fragment-factory, user-session and ad subcomponents, calling each accessor every time this
     * provider runs. requireArguments() throws when the fragment has no arguments bundle, so the
     * fragment must be created with arguments before this provider is called.
     */
    fun provideFeedView(
            application: Application,
            activity: AppCompatActivity,
            fragment: PrinoTiaToolbarFragment,
            telemetrySubcomponent: TelemetrySubcomponent,
            serviceSubcomponent: ServiceSubcomponent,
            fragmentFactorySubcomponent: FragmentFactorySubcomponent,
            personalizationSubcomponent: PersonalizationSubcomponent,
            componentUpdatesRepository: ComponentUpdatesRepository,
            adSubcomponent: AdSubcomponent,
            userSessionSubcomponent: UserSessionSubcomponent,
            shareApplicationData: ShareApplicationData,
            deepLinkFactory: DeepLinkFactory,
            contentUriFactory: ContentUriFactory,
            prinoTiaConfiguration: PrinoTiaConfiguration,
            courier: Courier,
            composeView: PrinoTiaViewDependencies,
            componentActionHandlers: List<Any>,
            internalDestinationBuilder: InternalDestination.Builder,
            stickyVideoRelay: Subject<Any>,
    ): PrinoTiaDependencies {
        // cacheControlInterceptor() is called twice, once for the interceptor field and once for
        // OverflowComponentFactory, so whether both receive one instance depends on the service
        // subcomponent. pageSize is fixed at 50, and onLoadingStateChanged ignores every change.
        // The sticky relay becomes stickyActionChannel, so when provideStickyVideoRelay handed out
        // a completed subject, the channel is already finished.
        return PrinoTiaDependencies(
                application = application,
                prinoTiaActivity = activity,
                fragment = fragment,

                prinoTiaArguments = toPrinoTiaArguments(fragment.requireArguments()),

                activitySettingsRepository = telemetrySubcomponent.activitySettingsRepository(),
                imageLoaderSettingsRepository = serviceSubcomponent.imageLoaderSettingsRepository(),
                cacheControlInterceptorImpl = serviceSubcomponent.cacheControlInterceptor(),

                componentFactory = OverflowComponentFactory(contentUriFactory, serviceSubcomponent.cacheControlInterceptor()),

                designResolver = serviceSubcomponent.designResolver(),

                bookmarkPersonalizationRepository = personalizationSubcomponent.bookmarkPersonalizationRepository(),
                downloadPersonalizationRepository = personalizationSubcomponent.downloadPersonalizationRepository(),
                followPersonalizationRepository = personalizationSubcomponent.followPersonalizationRepository(),
                navigationPersonalizationRepository = personalizationSubcomponent.navigationPersonalizationRepository(),
                playbackPersonalizationRepository = personalizationSubcomponent.playbackPersonalizationRepository(),
                readPersonalizationRepository = personalizationSubcomponent.readPersonalizationRepository(),

                fetchContentRepository = personalizationSubcomponent.fetchContentRepository(),
                marketSettingsPersonalizationRepository = personalizationSubcomponent.marketSettingsPersonalizationRepository(),
                progressPersonalizationRepository = personalizationSubcomponent.progressPersonalizationRepository(),
                personalizationPolicy = personalizationSubcomponent.personalizationPolicy(),

                shareInteractor = serviceSubcomponent.shareInteractor(),
                feedScreenFactory = fragmentFactorySubcomponent.feedScreenFactory(),
                screenFragmentFactory = fragmentFactorySubcomponent.screenFragmentFactory(),
                fragmentDependencies = fragmentFactorySubcomponent.fragmentDependencies(),
                sortMenuRepository = userSessionSubcomponent.sortMenuRepository(),
                internalDestinationLauncher = adSubcomponent.internalDestinationLauncher(),

                pageSize = 50,
                componentActionHandlers = componentActionHandlers,
                dataRepository = componentUpdatesRepository,
                viewDependencies = composeView,

                stickyActionChannel = stickyVideoRelay,
                onLoadingStateChanged = { },
                prinoTiaConfiguration = prinoTiaConfiguration,

                deepLinkFactory = deepLinkFactory,
                internalDestinationBuilder = internalDestinationBuilder,

                shareApplicationData = shareApplicationData,
                courier = courier,
        )
    }

    /**
     * The decorator reads spacing through a lambda, so adaptiveSpacing.resolve() runs each time
     * the decorator asks for spacing rather than once here. The same adaptiveSpacing instance also
     * goes to the factory, so both resolve against one pair of variants.
     */
    fun provideListFactory(
            listFactoryConfiguration: ListFactoryConfiguration,
            listPaddingProvider: PaddingProvider,
    ): TopLevelListFactory {
        // The gutter is used twice. The first variant gets 20dp padding on every side with 24dp as
        // its second value. The second variant gets 120dp horizontal and 24dp vertical padding,
        // with 32dp as its second value.
        val gutter = 24
        // Two spacing variants: uniform padding, and wide horizontal padding.
        val adaptiveSpacing = AdaptiveListSpacing(
                AdaptiveListSpacing.Spacing(PaddingValues(20.dp), gutter.dp),
                AdaptiveListSpacing.Spacing(PaddingValues(horizontal = 120.dp, vertical = gutter.dp), 32.dp),
        )
        val decorator = TopLevelContainerDecorator(
                ScreenTreatment.ScreenTreatmentNoBackground,
                spacingDecorator = { adaptiveSpacing.resolve() },
        )
        // adaptiveSpacing and decorator are passed by position ahead of the named arguments, so
        // they must keep the constructor's leading parameter order.
        return DefaultTopLevelListFactory(
                adaptiveSpacing,
                decorator,
                listFactoryConfiguration = listFactoryConfiguration,
                paddingProvider = listPaddingProvider,
        )
    }

    /**
     * The local builder holds a single registration, which maps VideoComponentDetail to the sticky
     * player binder. It is combined with the EventComponent's catalog, passed first, and
     * ComponentCatalog.Combined decides precedence between the two.
     */
    fun provideStickyComponentCatalog(
            componentComposeSubcomponent: EventComponent,
            abcStickyPlayerBinder: ComponentBinder,
    ): ComponentCatalog {
        // A fresh Builder is created on each call, so registrations never accumulate across calls.
        val registry = ComponentCatalog.Builder()
        registry.register(VideoComponentDetail::class.java, abcStickyPlayerBinder)
        return ComponentCatalog.Combined(componentComposeSubcomponent.catalog, registry)
    }

    /**
     * Getting the manager from ViewModelProvider ties it to the fragment's ViewModelStore. While
     * that store lives, repeated calls return the same instance, and the factory lambda runs only
     * when no manager exists yet.
     */
    fun provideStickyPlayerStateManager(
            fragment: PrinoTiaToolbarFragment,
            stickyVideoRelay: Subject<Any>,
    ): StickyPlayerStateManager {
        val factory = ViewModelFactoryBuilder()
                .add(StickyPlayerStateManager::class.java) { StickyPlayerStateManager() }
                .build()
        val stickyPlayerStateManager = ViewModelProvider(fragment, factory).get(StickyPlayerStateManager::class.java)
        // attach runs on every call, including when ViewModelProvider returns an existing manager,
        // so the manager is attached to whichever relay is passed in each time.
        stickyPlayerStateManager.attach(stickyVideoRelay)
        return stickyPlayerStateManager
    }

    /**
     * The relay is live if either the sticky video setting or the "selriTiaStickyVideo" toggle is
     * on. blockingGet() blocks the calling thread until the setting emits, and `!= true` treats a
     * null result as off.
     */
    fun provideStickyVideoRelay(serviceSubcomponent: ServiceSubcomponent): Subject<Any> {
        // The completed branch is taken only when both checks fail. Because && short-circuits, the
        // toggle is looked up and parsed only when the setting is not true. For example, a setting
        // of false with the toggle enabled yields a live relay.
        if (serviceSubcomponent.stickyVideoSettings().stickyVideoEnabled().blockingGet() != true &&
                !FeatureToggleParser.isEnabled(
                        FeatureToggleParser.parse(serviceSubcomponent.featureToggles().toggle("selriTiaStickyVideo"))
                )
        ) {
            // Sticky video is off: hand out a relay that has already completed.
            val subject = PublishSubject.create<Any>()
            // Because the subject completes before anyone subscribes, a later subscriber receives
            // only onComplete, and any onNext sent into it is dropped.
            subject.onComplete()
            return subject
        }
        // A PublishSubject replays nothing, so subscribers see only the items emitted after they
        // subscribe.
        return PublishSubject.create()
    }

}
