/*
 * Assembles the objects a PrinoTia feed screen needs from several DI subcomponents, Braze, and
 * values passed in by the caller. Each method is stateless: it builds new objects from its
 * arguments and keeps nothing on the module. The methods feed each other only through their
 * callers. The list factory from createListFactory is an argument of
 * createFeedComponentViewDependencies. Its result and the handlers from
 * createComponentActionHandlers are arguments of createFeedConfiguration. So a caller has to build
 * the list factory first, then the view dependencies and handlers, and the feed configuration
 * last.
 */
package app.quavoza

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp
import com.braze.Braze
import com.google.common.base.Optional
import app.injection.EventComponent
import prinotia.ComponentConfigurationContextDependencies
import prinotia.PrinoTiaArgumentsBundleReader
import prinotia.PrinoTiaDependencies
import prinotia.PrinoTiaFragment
import prinotia.PrinoTiaViewDependencies
import componentupdates.ComponentUpdatesRepository
import contenturi.ContentUriProvider
import courier.Courier
import deeplink.DeepLinkFactory
import destination.InternalDestination
import engagement.BrazeSdkHandler
import app.feed2.PrinoTiaConfiguration
import app.personalization.AdSlotFilterPredicate
import app.personalization.FetchContentPredicate
import routing.ContentUriFactory
import injection.FragmentFactorySubcomponent
import app.di.ServiceSubcomponent
import injection.TelemetrySubcomponent
import injection.UserSessionSubcomponent
import cards.lists.DefaultTopLevelListFactory
import listfactory.LazyContainerScaffoldFactory
import cards.lists.ListFactoryConfiguration
import listfactory.ListScrollStateProvider
import cards.lists.ScreenTreatment
import cards.lists.TopLevelContainerDecorator
import messaging.PersonalizationMessaging
import personalization.PersonalizationSubcomponent
import prism.PrismContentConfiguration
import share.ShareApplicationData
import listspacing.ListItemSpacingConfiguration
import app.theme.ApplicationTheme
import theme.CustomTheme
import app.theme2.ThemeConfiguration

class QuavoZaFeedModule {
  /**
   * Returns a one-element list holding a BrazeSdkHandler for the Braze instance tied to this
   * activity; the activity serves as the Context that Braze.getInstance needs.
   */
  fun createComponentActionHandlers(activity: AppCompatActivity): List<ComponentActionHandler> {
    return listOf(BrazeSdkHandler(Braze.getInstance(activity)))
  }

  fun createFeedConfiguration(
    application: Application,
    activity: AppCompatActivity,
    fragment: PrinoTiaFragment,
    telemetrySubcomponent: TelemetrySubcomponent,
    serviceSubcomponent: ServiceSubcomponent,
    fragmentFactorySubcomponent: FragmentFactorySubcomponent,
    personalizationSubcomponent: PersonalizationSubcomponent,
    shareApplicationData: ShareApplicationData,
    deepLinkFactory: DeepLinkFactory,
    componentUpdatesRepository: ComponentUpdatesRepository,
    userSessionSubcomponent: UserSessionSubcomponent,
    contentUriFactory: ContentUriFactory,
    prinoTiaConfiguration: PrinoTiaConfiguration,
    fetchContentPredicate: FetchContentPredicate,
    internalDestinationBuilder: InternalDestination.Builder,
    componentConfigurationContextDependencies: ComponentConfigurationContextDependencies,
    adSlotFilterPredicate: AdSlotFilterPredicate,
    courier: Courier,
    viewDependencies: PrinoTiaViewDependencies,
    componentActionHandlers: List<ComponentActionHandler>,
  ): PrinoTiaDependencies {
    // requireArguments throws IllegalStateException when the fragment has no arguments bundle, so
    // a feed fragment created without arguments fails here before any dependency is built.
    val bundle = fragment.requireArguments()
    // Turns the raw bundle into the typed arguments object that the result carries as
    // prinoTiaArguments.
    val prinoTiaArguments = PrinoTiaArgumentsBundleReader.fromBundle(bundle)
    // Each repository, manager and fragment factory is pulled out of its subcomponent here and
    // passed by name below; PrinoTiaDependencies receives none of the subcomponents themselves.
    val telemetrySettings = telemetrySubcomponent.getSettings()
    val telemetryKeyValueRepository = serviceSubcomponent.telemetryKeyValueRepository()
    val userIdentityManager = serviceSubcomponent.userIdentityManager()
    val navigationRepository = serviceSubcomponent.navigationRepository()
    // The content URI provider pairs the caller's ContentUriFactory with the user identity manager
    // of the service subcomponent.
    val contentUriProvider = ContentUriProvider(contentUriFactory, serviceSubcomponent.userIdentityManager())
    val followPersonalizationRepository = personalizationSubcomponent.followPersonalizationRepository()
    val bookmarkRepository = personalizationSubcomponent.bookmarkRepository()
    val playbackPersonalizationRepository = personalizationSubcomponent.playbackPersonalizationRepository()
    val progressPersonalizationRepository = personalizationSubcomponent.progressPersonalizationRepository()
    val providerRepository = personalizationSubcomponent.providerRepository()
    val privacyRepository = personalizationSubcomponent.privacyRepository()
    val personalizationSettings = personalizationSubcomponent.personalizationSettings()
    val locationServiceFactory = serviceSubcomponent.locationServiceFactory()
    val toolbarFragmentFactory = fragmentFactorySubcomponent.toolbarFragmentFactory()
    val componentHostFragmentFactory = fragmentFactorySubcomponent.componentHostFragmentFactory()
    val collectionFragmentFactory = fragmentFactorySubcomponent.collectionFragmentFactory()
    val user = userSessionSubcomponent.user()
    // Apart from the arguments and the values fetched above, the object gets one literal setting
    // here: pagingLimit is fixed at 50 rather than taken from prinoTiaConfiguration or any other
    // input.
    return PrinoTiaDependencies(
      application = application,
      activityContext = activity,
      prinoTiaFragment = fragment,
      prinoTiaArguments = prinoTiaArguments,
      telemetryKeyValueRepository = telemetryKeyValueRepository,
      pagingLimit = 50,
      componentConfigurationContext = componentConfigurationContextDependencies,
      componentUpdatesRepository = componentUpdatesRepository,
      fetchContentPredicate = fetchContentPredicate,
      navigationPersonalizationRepository = navigationRepository,
      bookmarkPersonalizationRepository = bookmarkRepository,
      componentActionHandlers = componentActionHandlers,
      viewDependencies = viewDependencies,
      courier = courier,
      telemetrySettings = telemetrySettings,
      shareApplicationData = shareApplicationData,
      userIdentityManager = userIdentityManager,
      user = user,
      isReadabilityEnabled = { _ -> },
      prinoTiaConfiguration = prinoTiaConfiguration,
      deepLinkFactory = deepLinkFactory,
      internalDestinationBuilder = internalDestinationBuilder,
      playbackPersonalizationRepository = playbackPersonalizationRepository,
      followPersonalizationRepository = followPersonalizationRepository,
      progressPersonalizationRepository = progressPersonalizationRepository,
      providerRepository = providerRepository,
      privacyRepository = privacyRepository,
      personalizationSettings = personalizationSettings,
      toolbarFragmentFactory = toolbarFragmentFactory,
      componentHostFragmentFactory = componentHostFragmentFactory,
      collectionFragmentFactory = collectionFragmentFactory,
      contentUriProvider = contentUriProvider,
      adSlotFilterPredicate = adSlotFilterPredicate,
      locationServiceFactory = locationServiceFactory,
    )
  }

  /**
   * Builds the list factory that createFeedComponentViewDependencies later takes as listFactory;
   * compactSpacing is captured by the decorator's spacing lambda.
   */
  fun createListFactory(
    listFactoryConfiguration: ListFactoryConfiguration,
    compactSpacing: Boolean,
  ): LazyContainerScaffoldFactory {
    // Two spacing entries are given. The first pairs 20dp padding on every side with 16dp. The
    // second pairs 120dp horizontal and 24dp vertical padding with 24dp. currentSpacing() decides
    // which entry is used, not this method.
    val spacingConfiguration =
      ListItemSpacingConfiguration(
        ListItemSpacingConfiguration.Spacing(PaddingValues(20.dp), 16.dp),
        ListItemSpacingConfiguration.Spacing(PaddingValues(horizontal = 120.dp, vertical = 24.dp), 24.dp),
      )
    // The decorator uses no background treatment and gets its spacing from a lambda, so
    // compactSpacing is read each time the lambda runs, not once at construction.
    val topLevelDecorator =
      TopLevelContainerDecorator(
        ScreenTreatment.ScreenTreatmentNoBackground,
        spacingDecorator = {
          // Compact lists keep the configured padding but tighten the spacing between items.
          if (compactSpacing) {
            // Example: if currentSpacing() returns the 20dp entry, the result is that entry with
            // PaddingValues(20.dp) and verticalSpacing 8dp; copy builds a new Spacing, so the
            // entry held by spacingConfiguration is not altered.
            spacingConfiguration.currentSpacing().copy(verticalSpacing = 8.dp)
          } else {
            spacingConfiguration.currentSpacing()
          }
        },
      )
    // The same spacingConfiguration instance goes to both the factory and, through the lambda, to
    // the decorator, so both read from one configuration.
    return DefaultTopLevelListFactory(
      spacingConfiguration,
      topLevelDecorator,
      listFactoryConfiguration = listFactoryConfiguration,
    )
  }

  /**
   * Builds the view-side dependencies that createFeedConfiguration later receives as
   * viewDependencies.
   */
  fun createFeedComponentViewDependencies(
    fragment: PrinoTiaFragment,
    serviceSubcomponent: ServiceSubcomponent,
    componentComposeSubcomponent: EventComponent,
    applicationTheme: ApplicationTheme,
    themeConfiguration: ThemeConfiguration,
    customTheme: CustomTheme,
    personalizationMessaging: PersonalizationMessaging,
    listFactory: LazyContainerScaffoldFactory,
    listScrollStateProvider: Optional<ListScrollStateProvider>,
    overridePrismContentConfigurationProvider: Optional<() -> PrismContentConfiguration>,
  ): PrinoTiaViewDependencies {
    // The component catalog and the composable slot are both taken from the one EventComponent
    // passed in.
    val componentCatalog = componentComposeSubcomponent.catalog
    val presenterThemeConfig =
      PrinoTiaViewDependencies.ComponentThemeConfig(applicationTheme, themeConfiguration, customTheme)
    val componentRenderer = componentComposeSubcomponent.eventState
    val zoneProvider = serviceSubcomponent.zoneProvider()
    // orNull turns an absent Optional into null, so the view dependencies get a null scroll-state
    // provider when none is bound.
    val scrollStateProvider = listScrollStateProvider.orNull()
    val prismContentConfigurationProvider = overridePrismContentConfigurationProvider.orNull()
    // An override provider, if present, is invoked once, here; its later results are never seen.
    // With no override, prismContentConfiguration is null.
    val prismContentConfiguration = prismContentConfigurationProvider?.invoke()
    // The message-provider lambda calls personalizationMessaging only when it is invoked.
    // Lifecycle and fragment manager come from the fragment, and it is the child fragment manager,
    // not the activity's, that is passed on.
    return PrinoTiaViewDependencies(
      componentThemeConfig = presenterThemeConfig,
      listFactory = listFactory,
      composableSlot = componentRenderer,
      componentCatalog = componentCatalog,
      prismContentConfiguration = prismContentConfiguration,
      listScrollStateProvider = scrollStateProvider,
      personalizationMessageProvider = { action, lifecycle ->
        personalizationMessaging.message(action, lifecycle)
      },
      lifecycle = fragment.lifecycle,
      fragmentManager = fragment.childFragmentManager,
      zoneProvider = zoneProvider,
    )
  }
}
