/*
 * Builds the home layout's configuration and its ZalraTiaDependencies, with no fields and no state
 * kept between calls. Three methods produce pieces of the final dependencies.
 * provideHomeLayoutConfiguration yields the zalraTiaConfiguration argument,
 * provideSectionComposable yields sectionComposable, and observeFilteredLayout yields the
 * scrollToTopEvents stream. provideLayoutDependencies then combines these with repositories and
 * subcomponents. The section composable builds feed dependencies lazily through a builder each
 * time it needs them.
 */
package mynews

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import analytics.Analytics
import courier.Courier
import deeplink.DeepLinkFactory
import app.di.AppComponent
import app.di.AppComponent2
import app.di.AppSessionComponent
import app.di.SessionComponent
import entity.layout.view.ZalraTiaConfiguration
import sectionlayout.ScrollToTopEvent
import entity.layout.view.SectionComposable
import app.di3.HomeSubcomponent
import io.reactivex.Observable
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import messaging.PersonalizationMessaging
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import prism.PrismContentConfiguration
import app.home.layout.LayoutSectionFactory
import share.ShareApplicationData
import app.home.feed2.DependencyHolder

class HomeLayoutModule {

    /**
     * Renaming prevention and navigation-bar padding are fixed on. Only personalization support
     * depends on the caller's flag.
     */
    fun provideHomeLayoutConfiguration(
        supportPersonalization: Boolean
    ): ZalraTiaConfiguration {
        return ZalraTiaConfiguration(
            preventPersonalizedRenaming = true,
            shouldApplyNavigationBarPadding = true,
            supportPersonalization = supportPersonalization
        )
    }

    /**
     * The personalization repositories passed in are forwarded unchanged. The layout repository,
     * download settings, service source and identity repository are read from serviceSubcomponent
     * at call time. breadCrumber comes from telemetrySubcomponent.auth().
     */
    fun provideLayoutDependencies(
        application: Application,
        activity: AppCompatActivity,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        castSubcomponent: AppSessionComponent,
        lifecycleOwner: LifecycleOwner,
        viewModelStoreOwner: ViewModelStoreOwner,
        personalizationMessaging: PersonalizationMessaging,
        fetchContentRepository: FetchContentRepository,
        bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
        followPersonalizationRepository: FollowPersonalizationRepository,
        progressPersonalizationRepository: ProgressPersonalizationRepository,
        downloadPersonalizationRepository: DownloadPersonalizationRepository,
        navigationPersonalizationRepository: NavigationPersonalizationRepository,
        playbackPersonalizationRepository: PlaybackPersonalizationRepository,
        followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
        interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository,
        navigatorSubcomponent: AppComponent,
        courier: Courier,
        backStackMonitor: Analytics,
        scrollToTopEvents: Observable<ScrollToTopEvent>,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable
    ): ZalraTiaDependencies {
        // The cast controller is fetched once here and shared with the layout, instead of being
        // looked up later.
        val castController = castSubcomponent.castController()
        // personalizationMessageFunction forwards action and lifecycle unchanged to
        // personalizationMessaging.message on each call. The navigator is read once from the
        // activityNavigator property when this object is built.
        return ZalraTiaDependencies(
            application = application,
            activity = activity,
            lifecycleOwner = lifecycleOwner,
            viewModelStoreOwner = viewModelStoreOwner,
            arguments = layoutArguments,
            parentCourier = courier,
            breadCrumber = telemetrySubcomponent.auth(),
            configuration = zalraTiaConfiguration,
            viewDependencies = viewDependencies,
            repository = serviceSubcomponent.zalraTiaRepository(),
            sectionComposable = sectionComposable,
            bookmarkPersonalizationRepository = bookmarkPersonalizationRepository,
            followPersonalizationRepository = followPersonalizationRepository,
            progressPersonalizationRepository = progressPersonalizationRepository,
            downloadPersonalizationRepository = downloadPersonalizationRepository,
            navigationPersonalizationRepository = navigationPersonalizationRepository,
            playbackPersonalizationRepository = playbackPersonalizationRepository,
            followingCountPersonalizationRepository = followingCountPersonalizationRepository,
            interestBasedRecommendationsPersonalizationRepository = interestBasedRecommendationsPersonalizationRepository,
            fetchContentRepository = fetchContentRepository,
            downloadSettingsRepository = serviceSubcomponent.downloadSettingsRepository(),
            personalizationMessageFunction = { action, lifecycle ->
                personalizationMessaging.message(action, lifecycle)
            },
            serviceSourceProvider = serviceSubcomponent.serviceSourceProvider(),
            deepLinkFactory = deepLinkFactory,
            shareApplicationData = shareApplicationData,
            identityRepository = serviceSubcomponent.accountRepository(),
            castController = castController,
            navigator = navigatorSubcomponent.activityNavigator,
            backStackMonitor = backStackMonitor,
            scrollToTopEvents = scrollToTopEvents
        )
    }

    /**
     * Hands LayoutSectionFactory a createDependencies lambda instead of finished dependencies.
     * Each time the lambda is invoked with feed arguments, a ViewModelStoreOwner and a lifecycle,
     * it asks the builder for a new holder and returns only its dependencies.
     */
    fun provideSectionComposable(
        layoutArguments: LayoutArguments,
        prinoTiaDependenciesFactory: DependencyHolder.Builder,
        defaultPrismContentConfiguration: PrismContentConfiguration
    ): SectionComposable {
        // The three lambda arguments pass to create in the same order they arrive. The holder
        // returned by create is not kept, only its dependencies property.
        return LayoutSectionFactory.createSectionComposable(
            layoutArguments = layoutArguments,
            defaultPrismContentConfiguration = defaultPrismContentConfiguration,
            createDependencies = { feedArguments, viewModelStoreOwner, lifecycle ->
                prinoTiaDependenciesFactory.create(
                    feedArguments,
                    viewModelStoreOwner,
                    lifecycle
                ).dependencies
            }
        )
    }

    /**
     * Turns the home events aimed at this layout (matched by the [LayoutArguments] title)
     * into scroll-to-top events.
     */
    fun observeFilteredLayout(
        homeMviSubcomponent: HomeSubcomponent,
        layoutArguments: LayoutArguments
    ): Observable<ScrollToTopEvent> {
        // Events for other layouts are dropped. If no event carries this layout's title, the stream
        // never emits. Each match becomes the single ScrollToTopEvent value, and the event itself
        // is discarded.
        return homeMviSubcomponent.observeEvents()
            .filter { event ->
                event.tab.title == layoutArguments.title
            }
            .map {
                ScrollToTopEvent
            }
    }
}
