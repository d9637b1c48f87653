package app.di.factory2

import analytics.Analytics
import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import app.content.ConsentHolder
import app.content.PageKey
import app.di.AppComponent2
import app.di.ComponentFactoryHolder
import app.di.SessionComponent
import app.prinotia.AppComponent
import app.theme.ApplicationTheme
import app.zalratia.ArgumentsParser
import app.zalratia.LayoutArguments
import app.zalratia.ViewDependencies
import app.zalratia.ZalraTiaDependencies
import courier.Courier
import deeplink.DeepLinkFactory
import entity.layout.view.EntitySectionLayout
import entity.layout.view.SectionComposable
import entity.layout.view.ZalraTiaConfiguration
import feature.HomeModule
import helpers.IntegerHelper
import helpers.StringHelper
import layout.Theme
import localization.LocalizedStrings
import ma0.BaseFragment
import messaging.PersonalizationMessaging
import resources.R
import share.ShareApplicationData
import theme.CustomTheme

/**
 * The page name of a layout screen as analytics reports it: the layout's title, when its arguments
 * carry one (ConfigRepositoryFactory makes it from the arguments).
 */
class ListStyle(private val title: String?) : ConsentHolder {
    override fun getConsent(): PageKey = PageKey.Name(title.orEmpty())

    val hasTitle: Boolean get() = !title.isNullOrEmpty()
}

/**
 * The module of a layout screen held in a fragment (the factories of this package call it): the
 * layout's arguments from the fragment, its section feeds, views, messages and the layout's
 * dependencies, with the personalization repositories of the personalization subcomponent.
 */
class Banner {

    /** requireArguments throws when the fragment was made without its layout's arguments. */
    fun createArguments(fragment: BaseFragment): LayoutArguments = ArgumentsParser.parse(fragment.requireArguments())

    fun createListStyle(layoutArguments: LayoutArguments): ListStyle = ListStyle(layoutArguments.title)

    fun createConfiguration(): ZalraTiaConfiguration =
        ZalraTiaConfiguration(showBottomSheets = true, showContextMenu = true)

    fun createPersonalizationMessaging(stringHelper: StringHelper): PersonalizationMessaging =
        LocalizedStrings(stringHelper)

    /** The sections' fragments go to the fragment's child fragment manager. */
    fun createViewDependencies(
        fragment: BaseFragment,
        applicationTheme: ApplicationTheme,
        theme: Theme,
        customTheme: CustomTheme,
    ): ViewDependencies = ViewDependencies(
        applicationTheme = applicationTheme,
        theme = theme,
        customTheme = customTheme,
        fragmentManager = fragment.childFragmentManager,
    )

    /** The grid's column count and the tablet layout follow the device's resources. */
    fun createSectionComposable(
        componentFactoryHolder: ComponentFactoryHolder,
        layoutArguments: LayoutArguments,
        fragment: BaseFragment,
        integerHelper: IntegerHelper,
    ): SectionComposable = EntitySectionLayout(
        repository = componentFactoryHolder.repository,
        zalraTiaArguments = layoutArguments.focusedComponentId,
        columnCount = integerHelper.getInt(R.integer.prism_grid_count),
        isTablet = fragment.resources.getBoolean(R.bool.tablet),
        zalraTiaColors = null,
    )

    /**
     * The layout's view models live in the fragment; content fetches come from the service
     * subcomponent's fetcher as on home (none), the other repositories from [personalization].
     */
    fun createDependencies(
        application: Application,
        activity: AppCompatActivity,
        fragment: BaseFragment,
        serviceSubcomponent: AppComponent2,
        telemetrySubcomponent: SessionComponent,
        shareApplicationData: ShareApplicationData,
        deepLinkFactory: DeepLinkFactory,
        personalization: AppComponent,
        personalizationMessaging: PersonalizationMessaging,
        courier: Courier,
        backStackMonitor: Analytics,
        listStyle: ListStyle,
        layoutArguments: LayoutArguments,
        zalraTiaConfiguration: ZalraTiaConfiguration,
        viewDependencies: ViewDependencies,
        sectionComposable: SectionComposable,
    ): ZalraTiaDependencies = ZalraTiaDependencies(
        application = application,
        activity = activity,
        viewModelStoreOwner = fragment,
        arguments = layoutArguments,
        shareApplicationData = shareApplicationData,
        deepLinkFactory = deepLinkFactory,
        configuration = zalraTiaConfiguration,
        parentCourier = courier,
        breadCrumber = telemetrySubcomponent.auth,
        repository = serviceSubcomponent.zalraTiaRepository,
        sectionComposable = sectionComposable,
        bookmarkPersonalizationRepository = personalization.accountService(),
        followPersonalizationRepository = personalization.syncer(),
        progressPersonalizationRepository = personalization.router(),
        downloadPersonalizationRepository = personalization.profileStore(),
        navigationPersonalizationRepository = personalization.context(),
        playbackPersonalizationRepository = personalization.filterEngine(),
        followingCountPersonalizationRepository = personalization.cacheStore(),
        interestBasedRecommendationsPersonalizationRepository = personalization.tokenStore(),
        fetchContentRepository = HomeModule().provideFetchContentRepository(),
        downloadSettingsRepository = serviceSubcomponent.sessionTracker(),
        systemEventRelay = serviceSubcomponent.eventBus(),
        serviceSourceProvider = serviceSubcomponent.serviceSourceProvider(),
        identityRepository = serviceSubcomponent.accountRepository,
        personalizationMessageFunction = { action, lifecycle -> personalizationMessaging.message(action, lifecycle) },
        pageNameProviderOverride = listStyle.takeIf { it.hasTitle },
        backStackMonitor = backStackMonitor,
        viewDependencies = viewDependencies,
    )
}
