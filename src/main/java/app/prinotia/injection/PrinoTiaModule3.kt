/*
 * Wires the feed screen in stages. The fragment's arguments are read and a feed configuration is
 * built with the app bar hidden. View dependencies are assembled from the themes, a style
 * provider, the list renderer, the action sink, and the fragment's lifecycle and child fragment
 * manager. They are then passed, with repositories taken from several subcomponents, into one
 * PrinoTiaDependencies object, so they must be built first. Helpers supply the empty-state texts,
 * a refresh trigger, scroll-to-top events for the section named in the arguments, and a list
 * renderer with its own spacing.
 */
package app.prinotia.injection

import android.app.Application

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

import app.di.AppComponent2
import app.di.AuthorizationComponent as UserSessionSubcomponent
import app.di.ComponentFactoryHolder
import app.di.ServiceSubcomponent
import app.di.SessionComponent
import app.prinotia.AppComponent

import app.feed2.PrinoTiaConfiguration
import app.feed2.PrinoTiaConfiguration.EmptyFeedConfigurationOverrides
import app.feed2.ImageSource
import app.feed2.RefreshTriggerEvent

import app.abc.detail.InterestTagComponentDetail
import app.di6.ActivityMviComponent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import cards.lists.DefaultTopLevelListFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.PaddingProvider
import cards.lists.ScaffoldRenderer
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator

import prinotia.PrinoTiaArguments
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaToolbarFragment
import prinotia.PrinoTiaViewDependencies
import actions.ComponentActionSink
import app.prinotia.padding.ComponentMapProvider
import prinotia.view.practical.DefaultPrinoTiaStyleProvider
import listspacing.ListItemSpacingConfiguration
import courier.Courier
import deeplink.DeepLinkFactory
import deeplinks.DeepLinkParserFactory
import routing.ContentUriFactory
import downloadstate.DownloadStateResult.ComponentPersonalizationBuilder
import localization.LocalizedStrings
import messaging.PersonalizationMessaging
import app.personalization.FetchContentPredicate
import app.saved.R
import scroll.ScrollListener
import share.ShareApplicationData
import sortmenu.SortMenuTheme
import helpers.StringHelper
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.theme2.ThemeConfiguration
import app.ui.common.ComposableSlot

/**
 * Holds no fields; each method works only from its parameters and the subcomponents it is handed.
 */
class PrinoTiaModule3 {

    fun readFeedArguments(fragment: PrinoTiaToolbarFragment): PrinoTiaArguments {
        // requireArguments throws if the fragment has no arguments bundle, so one must be set
        // before this is called.
        return PrinoTiaArgumentsBundleReader.fromBundle(fragment.requireArguments())
    }

    /**
     * The app bar is hidden. The given listener is passed to the feed as is.
     */
    fun createFeedConfiguration(visibilityScrollListener: ScrollListener): PrinoTiaConfiguration {
        return PrinoTiaConfiguration(
            appBarState = PrinoTiaConfiguration.AppBarState.APPBAR_GONE,
            visibilityScrollListener = visibilityScrollListener,
        )
    }

    fun createViewDependencies(
        fragment: PrinoTiaToolbarFragment,
        serviceSubcomponent: ServiceSubcomponent,
        personalizationMessaging: PersonalizationMessaging,
        applicationTheme: ApplicationTheme,
        listFactory: ScaffoldRenderer,
        componentToComposeRender: ComposableSlot,
        componentActionSink: ComponentActionSink,
        themeConfiguration: ThemeConfiguration,
        customTheme: CustomTheme,
        sortMenuTheme: SortMenuTheme,
        emptyFeedConfigurationOverrides: EmptyFeedConfigurationOverrides
    ): PrinoTiaViewDependencies {
        // The four themes are passed by position. Their order here must match the constructor's
        // parameter order: application theme, theme configuration, custom theme, sort menu theme.
        val themeConfigurations = PrinoTiaViewDependencies.ComponentThemeConfig(
            applicationTheme,
            themeConfiguration,
            customTheme,
            sortMenuTheme
        )
        // The empty-state overrides reach the view dependencies only through this style provider.
        val styleProvider = DefaultPrinoTiaStyleProvider(emptyFeedConfiguration = emptyFeedConfigurationOverrides)
        // The message provider lambda calls personalizationMessaging on each use instead of
        // computing a message now. The lifecycle and child fragment manager belong to the
        // fragment. The view-model store owner comes from the service subcomponent, not the
        // fragment.
        return PrinoTiaViewDependencies(
            styleProvider = styleProvider,
            listFactory = listFactory,
            composableSlot = componentToComposeRender,
            componentActionSink = componentActionSink,
            personalizationMessageProvider = { action, lifecycle -> personalizationMessaging.message(action, lifecycle) },
            lifecycle = fragment.lifecycle,
            fragmentManager = fragment.childFragmentManager,
            viewModelStoreOwner = serviceSubcomponent.viewModelStoreOwner(),
            componentThemeConfig = themeConfigurations,
        )
    }

    /**
     * Every value goes into PrinoTiaDependencies by name. The view-model store owner here is the
     * fragment itself, unlike in the view dependencies, and the page size is fixed at 50. The
     * single deepLinkFactory is wrapped in a one-element list for DeepLinkParserFactory. The three
     * fragment-factory values are read as properties, not called.
     */
    fun createPrinoTiaViewModel(
        application: Application,
        activity: AppCompatActivity,
        fragment: PrinoTiaToolbarFragment,
        telemetrySubcomponent: SessionComponent,
        serviceSubcomponent: AppComponent2,
        fragmentFactorySubcomponent: ComponentFactoryHolder,
        personalizationSubcomponent: AppComponent,
        userSessionSubcomponent: UserSessionSubcomponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        contentUriFactory: ContentUriFactory,
        prinoTiaConfiguration: PrinoTiaConfiguration,
        defaultPersonalizationFactory: ComponentPersonalizationBuilder,
        lifecycleRefreshTrigger: ImageSource<Any>,
        fetchContentPredicate: FetchContentPredicate,
        courier: Courier,
        viewDependencies: PrinoTiaViewDependencies,
        prinoTiaArguments: PrinoTiaArguments,
        scrollToTopEvents: Observable<Unit>,
    ): PrinoTiaDependencies {
        // The subcomponent accessor names differ from the roles they fill (router() is the
        // progress repository, context() the navigation one); check the types when changing any.
        return PrinoTiaDependencies(
            application = application,
            activity = activity,
            viewModelStoreOwner = fragment,
            prinoTiaArguments = prinoTiaArguments,
            prinoTiaRepository = serviceSubcomponent.prinoTiaRepository(),
            pageSize = 50,
            fetchContentPredicate = fetchContentPredicate,
            fetchContentRepository = serviceSubcomponent.fetchContentRepository(),
            personalizationPolicy = personalizationSubcomponent.options(),
            followPersonalizationRepository = personalizationSubcomponent.syncer(),
            followingCountPersonalizationRepository = personalizationSubcomponent.cacheStore(),
            progressPersonalizationRepository = personalizationSubcomponent.router(),
            interestBasedRecommendationsPersonalizationRepository = personalizationSubcomponent.tokenStore(),
            playbackPersonalizationRepository = personalizationSubcomponent.filterEngine(),
            navigationPersonalizationRepository = personalizationSubcomponent.context(),
            bookmarkPersonalizationRepository = personalizationSubcomponent.accountService(),
            downloadPersonalizationRepository = personalizationSubcomponent.profileStore(),
            downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
            feedScreenFactory = fragmentFactorySubcomponent.logger,
            fragmentDependencies = fragmentFactorySubcomponent.settings,
            fragmentRouter = fragmentFactorySubcomponent.useCase,
            authorizationChanges = userSessionSubcomponent.authorizationChanges(),
            lifecycleRefreshTrigger = lifecycleRefreshTrigger,
            viewDependencies = viewDependencies,
            courier = courier,
            shareApplicationData = shareApplicationData,
            prinoTiaConfiguration = prinoTiaConfiguration,
            deepLinkFactory = DeepLinkParserFactory(listOf(deepLinkFactory)),
            defaultPersonalizationFactory = defaultPersonalizationFactory,
            systemEventRelay = serviceSubcomponent.eventBus(),
            scrollToTopEvents = scrollToTopEvents,
        )
    }

    /**
     * The empty-state overrides of the saved feed. Title and subtitle are resolved
     * once here and stored as plain strings.
     */
    fun createEmptyFeedConfigurationOverrides(stringHelper: StringHelper): EmptyFeedConfigurationOverrides {
        val title = stringHelper.getString(R.string.saved_tab_empty_layout_title)
        val subtitle = stringHelper.getString(R.string.saved_tab_empty_layout_subtitle)
        // The title and subtitle are plain strings, but the icon stays a drawable resource id.
        return EmptyFeedConfigurationOverrides(
            title = title,
            subtitle = subtitle,
            icon = R.drawable.saved_tab_empty_layout_icon
        )
    }

    fun createPersonalizationMessaging(stringHelper: StringHelper): PersonalizationMessaging = LocalizedStrings(stringHelper)

    fun createDefaultPersonalizationFactory(): ComponentPersonalizationBuilder = ComponentMapProvider()

    // Refreshes the feed whenever either of the two change streams emits.
    fun createLifecycleRefreshTrigger(serviceSubcomponent: ServiceSubcomponent) = ImageSource<Any> {
        // Every token change or follow update is mapped to a new RefreshTriggerEvent, so two quick
        // emissions give two triggers. The explicit map type argument widens the stream to
        // Observable<Any> to fit ImageSource<Any>. In RxJava, an error from either source ends the
        // merged stream.
        Observable.merge(
            serviceSubcomponent.identityRepository().tokenChanges(),
            serviceSubcomponent.followEventSource().getFollowUpdates()
        )
            .map<Any> { RefreshTriggerEvent() }
    }

    /**
     * Returns the very instance it receives, with no copy or change.
     */
    fun overrideThemeConfiguration(override: ThemeConfiguration): ThemeConfiguration = override

    /**
     * Uses the same scheduler order as the player scroll listener, computation first and main
     * thread second. It creates a separate instance.
     */
    fun createScrollListener() = ScrollListener(Schedulers.computation(), AndroidSchedulers.mainThread())

    fun createScrollToTopEvents(component: ActivityMviComponent, prinoTiaArguments: PrinoTiaArguments): Observable<Unit> {
        // Events are requested for the layoutSectionId from the fragment's arguments. The empty
        // map lambda turns each one into Unit, so subscribers learn only that an event arrived,
        // not what it carried.
        return component.entityEvents(
            prinoTiaArguments.layoutSectionId
        ).map { }
    }

    /**
     * Unlike the list layout module, this builds its own spacing from one base pair and one
     * width-class pair. A flag switches on the interest-tag adjustment.
     */
    fun createListFactory(
        listFactoryConfiguration: ListFactoryConfiguration,
        listPaddingProvider: PaddingProvider,
        sectionHeaderScreenTreatment: Boolean
    ): ScaffoldRenderer {
        // The decorator captures this object and the factory receives it too, so both read the
        // same spacing values.
        val spacing = ListItemSpacingConfiguration(
            baseSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(20.dp),
                verticalSpacing = 16.dp
            ),
            widthClassSpacing = ListItemSpacingConfiguration.Spacing(
                contentPadding = PaddingValues(horizontal = 120.dp, vertical = 24.dp),
                verticalSpacing = 24.dp
            )
        )
        // Top-level containers get no background treatment. The spacing lambda decides per
        // component from its detail type.
        val containerDecorator = TopLevelContainerDecorator(
            screenTreatment = ScreenTreatment.ScreenTreatmentNoBackground,
            spacingDecorator = { componentData ->
                // Interest tag sections get a tighter vertical gap when the treatment is enabled.
                if (sectionHeaderScreenTreatment && componentData.detail is InterestTagComponentDetail) {
                    // Example: if currentSpacing() returns the base set, padding stays 20dp and
                    // the gap drops from 16dp to 8dp. From the width-class set, the gap drops from
                    // 24dp to 8dp.
                    spacing.currentSpacing().copy(verticalSpacing = 8.dp)
                } else {
                    // With the flag off, every component, interest tags included, gets the current
                    // spacing unchanged.
                    spacing.currentSpacing()
                }
            },
        )
        // All list settings come from listFactoryConfiguration.
        return DefaultTopLevelListFactory(
            containerDecorator = containerDecorator,
            itemSpacingConfiguration = spacing,
            listFactoryConfiguration = listFactoryConfiguration,
            paddingProvider = listPaddingProvider
        )
    }
}
