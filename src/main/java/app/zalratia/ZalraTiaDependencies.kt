/*
 * Bundles everything an entity layout needs into one immutable holder that each component of the
 * layout reads from, and acts as the layout's LayoutHost. Its identifier, lifecycle and view model
 * store are read through from the constructor arguments on each access. Four helpers are built
 * lazily on first read: each factory receives this holder and may read other lazy members, so the
 * dialog helper forces the activity helper and the courier bridge's lambda forces the
 * personalization view model. Because these lazies and helpers live in the class body, they take
 * no part in equals, hashCode or copy, and every copy builds its own.
 */
package app.zalratia

import android.app.Application
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.action.ComponentAction
import app.action.ComponentLifecycle
import app.analytics3.AppConfig
import app.cards2.ComponentData
import app.config3.DownloadSettingsRepository
import app.content.ConsentHolder
import app.content.Content2
import app.entity.lead.ZalraTiaContext
import app.entity.lead.EntityReferenceResolver
import app.entity.lead.RequestMapper
import events.DefaultSessionFactory
import app.events2.ObservableProvider
import app.events2.ObservableSupplier
import app.events2.SessionFactory
import app.events4.EventPublisher
import app.mvi.MviCycleOptions
import app.personalization.BookmarkPersonalizationRepository
import app.personalization.DownloadPersonalizationRepository
import app.personalization.FetchContentRepository
import app.personalization.FollowPersonalizationRepository
import app.personalization.FollowingCountPersonalizationRepository
import app.personalization.InterestBasedRecommendationsPersonalizationRepository
import app.personalization.NavigationPersonalizationRepository
import app.personalization.PersonalizationSettings
import app.personalization.PlaybackPersonalizationRepository
import app.personalization.ProgressPersonalizationRepository
import app.toolbar.ToolbarBase
import personalization.LayoutSource
import courier.Courier
import courier.CourierBundle
import navigation.NavigationAction
import navigation.Navigator
import navigation.SettingsNavigator
import app.cast.CastController
import app.services.ServiceSourceProvider
import entity.layout.view.EmptyUriProvider
import entityview.EntityDeeplinkFactory
import entity.layout.view.ZalraTiaConfiguration
import entity.layout.view.SectionComposable
import settingsnavigation.DefaultSettingsNavigator
import identity.IdentityRepository
import defaultpersonalization.ComponentPersonalization
import io.reactivex.Observable
import deeplink.DeepLinkFactory
import share.ShareApplicationData
import viewstate.ViewStateObserver
import analytics.Analytics
import cast.CastViewInflater
import layout.Layout.LayoutHost
import activityhelper.ActivityHelper
import uihelpers.DialogHelper
import helpers.IntegerHelper
import helpers.StringHelper

/**
 * Encapsulation of dependencies for building an entity layout.
 *
 * The different components in the entity layout rely on varying dependencies, this acts as a class to provide them to the different
 * components through the dependency tree.
 */
data class ZalraTiaDependencies(
    val application: Application,
    val activity: AppCompatActivity,
    val lifecycleOwner: LifecycleOwner? = null,
    val viewModelStoreOwner: ViewModelStoreOwner,
    val arguments: LayoutArguments,
    val cycleOptions: MviCycleOptions = MviCycleOptions(),
    val shareApplicationData: ShareApplicationData,
    val deepLinkFactory: DeepLinkFactory,
    val configuration: ZalraTiaConfiguration,
    val parentCourier: Courier,
    val breadCrumber: AppConfig,
    val repository: LayoutSource,
    val sectionComposable: SectionComposable,
    val bookmarkPersonalizationRepository: BookmarkPersonalizationRepository,
    val followPersonalizationRepository: FollowPersonalizationRepository,
    val progressPersonalizationRepository: ProgressPersonalizationRepository,
    val downloadPersonalizationRepository: DownloadPersonalizationRepository,
    val navigationPersonalizationRepository: NavigationPersonalizationRepository,
    val playbackPersonalizationRepository: PlaybackPersonalizationRepository,
    val followingCountPersonalizationRepository: FollowingCountPersonalizationRepository,
    val interestBasedRecommendationsPersonalizationRepository: InterestBasedRecommendationsPersonalizationRepository,
    val fetchContentRepository: FetchContentRepository,
    val downloadSettingsRepository: DownloadSettingsRepository,
    val refreshTrigger: ObservableSupplier = ObservableSupplier { emptyRefreshTrigger<Any>() },
    val onDemandRefreshTrigger: ObservableProvider = ObservableProvider { emptyOnDemandRefresh<Any>() },
    val defaultPersonalizationFactory: ComponentPersonalization.Builder = ComponentPersonalization.Builder { emptyPersonalizationMap<Any, Any?>(it) },
    val updateComponentDataWithContent: PersonalizationSettings = object : PersonalizationSettings {
        // The default leaves component data untouched and ignores the content, so personalization
        // adds nothing unless a caller supplies its own settings.
        override fun <Data : ComponentData> invoke(componentData: Data, content: Content2.Instance<*>): Data = componentData
    },
    val serviceSourceProvider: ServiceSourceProvider,
    val identityRepository: IdentityRepository,
    val personalizationMessageFunction: (ComponentAction, ComponentLifecycle) -> String?,
    val shareMenuItemProvider: SessionFactory = DefaultSessionFactory(),
    val settingsNavigator: SettingsNavigator = DefaultSettingsNavigator(),
    val doOnRefresh: () -> Unit = { noOp() },
    val entityDeeplinkFactory: EntityDeeplinkFactory = EmptyUriProvider(),
    val castViewInflater: CastViewInflater? = null,
    val displayOptionEvents: Observable<out Any> = Observable.empty(),
    val telemetryContextContentReferenceSource: RequestMapper = EntityReferenceResolver(),
    val pageNameProviderOverride: ConsentHolder? = null,
    val backStackMonitor: Analytics,
    val toolbarHelper: ToolbarBase? = null,
    val viewDependencies: ViewDependencies,
    val scrollToTopEvents: Observable<out Any> = Observable.empty(),
    val systemEventRelay: EventPublisher = EventPublisher(),
    val additionalIntentSources: Set<Any> = emptySet(),
    val viewStateObserver: ViewStateObserver? = null,
    val navigator: Navigator<NavigationAction>? = null,
    val castController: CastController? = null,
) : LayoutHost {
    // Read from arguments on every access rather than stored, so it always matches the arguments
    // this holder carries.
    override val identifier: Any
        get() = arguments.layoutIdentifier

    // A caller hosting the layout inside a narrower scope can pass its own owner; when it is null
    // the activity's lifecycle is used.
    override val lifecycle: Lifecycle
        get() = lifecycleOwner?.lifecycle ?: activity.lifecycle

    // The same owner is handed to ViewModelProvider in createPersonalizationViewModel, so the
    // personalization view model lives in this store.
    override val viewModelStore: ViewModelStore
        get() = viewModelStoreOwner.viewModelStore

    private val integerHelper: IntegerHelper = IntegerHelper(application)

    // Built eagerly from the application context; createViewFactory passes it to the dialog
    // helper.
    private val stringHelper: StringHelper = StringHelper(application)

    // Kotlin's default lazy is synchronized, so each helper is created at most once per instance,
    // even if several threads read it first.
    private val activityHelperLazy: Lazy<ActivityHelper> = lazy { createActivityHelper(this) }

    // Creating this reads activityHelper, so the activity helper is forced first if it has not
    // been built yet.
    private val viewFactoryLazy: Lazy<DialogHelper> = lazy { createViewFactory(this) }

    // Creation is deferred until first read, so merely constructing the holder does not touch the
    // view model store.
    private val personalizationViewModelLazy: Lazy<ZalraTiaContext.Builder> = lazy { createPersonalizationViewModel(this) }

    // Depends on the personalization view model only through a lambda, so building the bridge
    // alone does not create that view model.
    private val courierBridgeLazy: Lazy<Courier> = lazy { createCourierBridge(this) }

    // The public accessors expose only the cached values and hide the Lazy wrappers from callers.
    val activityHelper: ActivityHelper
        get() = activityHelperLazy.value

    val viewFactory: DialogHelper
        get() = viewFactoryLazy.value

    val personalizationViewModel: ZalraTiaContext.Builder
        get() = personalizationViewModelLazy.value

    val courierBridge: Courier
        get() = courierBridgeLazy.value

    companion object {
        /**
         * An empty Observable completes at once without emitting, so by default the layout never
         * receives a refresh signal.
         */
        private fun <T : Any> emptyRefreshTrigger(): Observable<T> = Observable.empty()

        /**
         * As with the refresh trigger, the default on-demand source completes immediately and
         * emits nothing.
         */
        private fun <T : Any> emptyOnDemandRefresh(): Observable<T> = Observable.empty()

        /**
         * The component data is accepted to match the builder's signature but is ignored, so every
         * component gets an empty map.
         */
        private fun <K, V> emptyPersonalizationMap(componentData: ComponentData): Map<K, V> = emptyMap()

        private fun createActivityHelper(dependencies: ZalraTiaDependencies) = ActivityHelper(dependencies.activity)

        /**
         * Argument order matters because the activity helper is read while this helper is
         * constructed, which forces its lazy first.
         */
        private fun createViewFactory(dependencies: ZalraTiaDependencies) = DialogHelper(dependencies.activity, dependencies.activityHelper, dependencies.stringHelper)

        /**
         * ViewModelProvider returns the instance already held in the owner's store for this class,
         * or creates one. The result of setPageNameProviderOverride is what gets cached, and a
         * null override is passed through unchanged.
         */
        private fun createPersonalizationViewModel(dependencies: ZalraTiaDependencies) = ViewModelProvider(dependencies.viewModelStoreOwner)[ZalraTiaContext.Builder::class.java]
            .setPageNameProviderOverride(dependencies.pageNameProviderOverride)

        /**
         * The lambda reads personalizationViewModel each time it runs, so the view model is
         * created on the first build rather than when the bridge is made. Messages pass through
         * parentCourier inside this bundle.
         */
        private fun createCourierBridge(dependencies: ZalraTiaDependencies) = CourierBundle(dependencies.parentCourier) { dependencies.personalizationViewModel.build() }

        /**
         * Serves as the default for doOnRefresh, so a refresh triggers no callback unless one is
         * supplied.
         */
        private fun noOp() {}
    }
}
