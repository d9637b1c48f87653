package com.evtetec.velmedex

import com.evtetec.media.player.mediasession.MediaPlaybackService
import dagger.android.DispatchingAndroidInjector_Factory
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.graphics.Color
import aldera.AldeRaActivity
import aldera.AldeRaBuilder
import aldera.AldeRaDeepLinkHandler
import aldera.AldeRaDependencies
import aldera.DaggerAldeRaComponent
import app.core.BaseApplication
import androidx.compose.runtime.Composable
import app.di.DaggerComponentFactoryHolder
import app.di3.DaggerFragmentFactorySubcomponent
import app.di3.HomeSubcomponent
import app.di3.HomeTabs
import backstack.BackStackMonitor
import com.evtetec.velmedex.home.feed.injection.compose.DaggerHomeFeedLayoutSubcomponent
import app.article.di.DaggerArticleEntityComponent
import app.podcast.entity.DaggerPodcastEntityComponent
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity
import app.zalratia.NavigationBar
import com.evtetec.cuento.entity.shows.ShowEntityActivity
import com.evtetec.cuento.entity.topic.TopicLayoutActivity
import com.evtetec.velmedex.quavoza.QuavoZaActivity
import com.evtetec.velmedex.elections.FollowRacesActivity
import settings.PrivacySettings
import com.evtetec.velmedex.home.feed.injection.compose.DaggerPrinoTiaSubcomponent
import com.evtetec.velmedex.home.feed.injection.compose.HomeFeedLayoutSubcomponent
import layout.Theme
import prism.PrismContentConfiguration
import theme.CustomTheme
import activityhelper.ActivityHelper
import app.di3.DaggerHomeSubcomponent
import app.di3.HomeProvidersModule
import app.typography2.TypographyFactory
import app.di3.ObbeRaModule
import app.di3.PermissionsHelperModule
import helpers.DrawableHelper
import helpers.LayoutHelper
import helpers.Listener
import platform.AlertHelper
import theme.CompactTypography
import theme.RegularTypography
import app.device.DeviceIdentifiers
import app.di.ActivityComponentFactory
import app.di.ActivityItemsProvider
import app.di.AppComponent2
import app.di.AppModule
import app.di.AppSessionComponent
import app.di.ApplicationConfigurationDependencies
import app.di.ApplicationInjector
import app.di.ComponentScope
import app.di.DaggerAppComponent
import app.di.DaggerApplicationInjector
import app.di.DaggerAdSubcomponent
import app.di.DaggerCastComponent
import app.di.DaggerComponentScope
import app.di.DaggerSessionComponent
import app.di.DataSourceModule
import app.di2.AppComponent as EndpointConfigurationComponent
import di.network.Client
import di.network.cache.HttpCacheName
import app.di.InjectorModule
import app.injection.DaggerComponentComposeSubcomponent
import app.injection.EventComponent
import app.di.LocalServiceModule
import app.di.SessionComponent
import app.di.VelmeDexApplicationCoreDependencies
import app.di.VelmeDexApplicationCoreDependencies.DatadogConfiguration
import app.di4.ScreenModule
import app.imageresolver.ActivityModule2
import app.imageresolver.DaggerActivityModule2
import app.login.LoginChangeAction
import app.onboarding.DaggerOnboardingComponent
import app.onboarding.OnboardingActivity
import app.onboarding.OnboardingDependencies
import app.resources.R
import app.theme.ApplicationColors
import app.theme.ApplicationTheme
import app.theme.ButtonColors
import app.theme.DualColors
import app.theme.IndicatorColors
import app.token.TokenRepository
import bootstrap.BootSequenceBuilder
import bootstrap.DaggerBootstrapComponent
import bootstrap2.AppUpdateModule
import bootstrap2.BootstrapModule
import colors.DualColor
import com.evtetec.activity.home.HomeActivity
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity
import com.evtetec.settings.SettingsHostActivity
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity
import app.extendedplayer.DaggerExtendedPlayerComponent
import app.di.TelemetrySubcomponent
import app.di.factory.DaggerMediaPlayerSubcomponent
import app.di.factory.MediaPlayerModule
import app.di.factory.MediaPlayerModule_CreateMediaPlayerSubcomponentFactory
import app.inject.DaggerPlayerComponent
import app.playback4.RelayMediaSourceHolder
import progress.InMemoryMediaProgressRepository
import app.di7.DaggerSettingsHostComponent
import app.settings.NonEmptyPageRepository
import app.settings.PageSettingsService
import app.settings.SettingsPageRepository
import app.config3.NotificationSettings
import app.config3.OneIdTestUrlSettings
import app.di.factories.DaggerScreenComponent
import app.di.factories.SettingsComponentFactory
import app.di4.ActivityHelperModule
import app.nav.intent.ExternalIntentFactory
import app.navigation.ActivityNavigator
import app.oneid.OneIdRepository
import app.resources.SettingsFragment
import identity.SignedOutIdentityNavigator
import settings.SettingsDependencies
import settings.SettingsListFactory
import common.PreferenceStore
import share.ShareApplicationData
import share.ShareHelper
import helpers.NotificationHelper
import com.jakewharton.rxrelay2.PublishRelay
import helpers.StringHelper
import java.util.Locale
import style.PrismGradient
import bootstrap2.AppModule as BootstrapAppModule

/**
 * The Application that the manifest names. setupDependencies builds the program's graph from its
 * hand-written components: the service subcomponent (DaggerComponentScope, handed on as
 * AppComponent2 by LocalServiceModule), the telemetry session (DaggerSessionComponent), the cast
 * component, the image-resolver subcomponent and the application injector (DaggerApplicationInjector)
 * with the screens of the activities it injects; then it runs BaseApplication's set-up steps in the
 * order that its onCreate needs (bucketingStrategy first).
 */
class VelmeDexApplication : BaseApplication() {

    lateinit var applicationInjector: ApplicationInjector
    lateinit var serviceSubcomponent: AppComponent2
    lateinit var telemetrySubcomponent: SessionComponent
    lateinit var castComponent: AppSessionComponent
    lateinit var scaledImageUrlResolverSubcomponent: ActivityModule2

    private lateinit var componentScope: ComponentScope
    private lateinit var configurationDependencies: ApplicationConfigurationDependencies
    private lateinit var endpointConfigurationComponent: EndpointConfigurationComponent

    private val loginChangeActionsRelay = PublishRelay.create<LoginChangeAction>()

    /** One for the app: the screens' back stack, followed per activity. */
    private val backStackMonitor = BackStackMonitor()

    override fun setupDependencies() {
        val appModule = AppModule(this)
        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        configurationDependencies = ApplicationConfigurationDependencies(
            versionId = packageInfo.versionCode,
            versionName = packageInfo.versionName.orEmpty(),
            brandName = getString(R.string.app_config_comscore_brand_name),
            platform = PLATFORM,
            appName = getString(R.string.app_name_telemetry),
        )
        val localServiceModule = LocalServiceModule()
        componentScope = localServiceModule.createLocalServiceSubcomponent(DaggerComponentScope.factory(this))
        serviceSubcomponent = localServiceModule.provideLocalServiceSubcomponentAccess(componentScope)
        endpointConfigurationComponent = DataSourceModule().createDataSource(
            componentScope,
            Client.factory().create(this, HttpCacheName("velmedex-configuration-cache"), serviceSubcomponent.okHttpClient()),
            assets,
        )
        telemetrySubcomponent = DaggerSessionComponent
            .builder(this, componentScope, configurationDependencies, coreDependencies())
            .setToken(DeviceIdentifiers(this).deviceId)
            .setAgent("${configurationDependencies.appName}/${configurationDependencies.versionName} ($PLATFORM)")
            .setLocale(Locale.getDefault().toLanguageTag())
            .build()
        castComponent = appModule.createAppSessionComponent(DaggerCastComponent.builder(this), CAST_ENABLED)
        scaledImageUrlResolverSubcomponent = DaggerActivityModule2.create(this)
        applicationInjector = DaggerApplicationInjector.factory().create(
            appModule,
            InjectorModule(
                ::bootstrapScreen,
                ::homeScreen,
                ::onboardingScreen,
                homeLayoutFactory = ::homeLayout,
                homeFragmentInjectorFactories = DaggerHomeFeedLayoutSubcomponent::fragmentInjectorFactories,
                articleScreen = ::articleScreen,
                podcastScreen = ::podcastScreen,
                settingsScreen = ::settingsScreen,
                settingsPageScreen = ::settingsPageScreen,
                extendedPlayerScreen = ::extendedPlayerScreen,
                privacySettings = { PrivacySettings(componentScope.marketingPrivacyService()) },
                aldeRaScreen = ::aldeRaScreen,
                mediaPlaybackService = ::injectMediaPlaybackService,
            ),
        )

        applicationInjector.inject(this)
        initBucketingStrategy(scaledImageUrlResolverSubcomponent)
        initCoilImageLoader(serviceSubcomponent)
        setupTelemetry(telemetrySubcomponent)
        addTelemetryDisposable(telemetrySubcomponent)
        registerSendActionReceiver(this, telemetrySubcomponent)
        registerLifecycleCallbacks(serviceSubcomponent)
        observeLoginChanges(serviceSubcomponent, loginChangeActionsRelay, telemetrySubcomponent)
        setCustomHtmlActionListener(serviceSubcomponent)
        subscribeCastEvents(castComponent)
    }

    private fun preferences(): SharedPreferences = getSharedPreferences("${packageName}_preferences", Context.MODE_PRIVATE)

    /**
     * The activity's navigators (home, onboarding, the deep-link targets); its own deep-link
     * handlers: the home alert's link, which home's alert status gives (AldeRaDeepLinkHandler).
     */
    private fun activityComponent(activity: Activity) =
        ActivityComponentFactory().createActivityComponent(
            DaggerAppComponent.builder(),
            activity,
            componentScope,
            configurationDependencies,
            ActivityItemsProvider { listOf(AldeRaDeepLinkHandler(ActivityNavigator(it))) },
        )

    /** Which home alert to offer next, and which were shown (ObbeRaModule: none while the alerts are off). */
    private fun alertStatus(activity: Activity) =
        ObbeRaModule().createAlertsHelper(
            serviceSubcomponent,
            PermissionsHelperModule().createLocationPermissionHelper(serviceSubcomponent, AlertHelper(activity), preferences()),
        )

    /**
     * The home alert (aldera.DaggerAldeRaComponent): the alert of the activity's type (its address
     * from the endpoint configuration, the alert from the service component's repository), drawn
     * and saved as shown in the alert status.
     */
    private fun aldeRaScreen(activity: AldeRaActivity): ScreenModule =
        AldeRaBuilder().buildScreen(
            DaggerAldeRaComponent.builder().activity(activity).aldeRaStatusRepository(alertStatus(activity)),
            AldeRaDependencies(
                telemetrySubcomponent.response,
                telemetrySubcomponent.getAuth(),
                endpointConfigurationComponent.alertsRepository(),
                serviceSubcomponent.obbeRaRepository(),
                HOME_CUSTOM_THEME,
            ),
        ) as ScreenModule

    /**
     * The feeds' component compose subcomponent factory (DaggerComponentComposeSubcomponent) for an
     * activity with [navigators], with its ad subcomponent factory (DaggerAdSubcomponent).
     */
    private fun componentCompose(navigators: app.di.AppComponent): EventComponent.Factory =
        DaggerComponentComposeSubcomponent.factory(
            DaggerAdSubcomponent.factory(serviceSubcomponent, telemetrySubcomponent),
            navigators, telemetrySubcomponent, serviceSubcomponent, componentScope.networkComponent(),
            castComponent, ::playerComponentBuilder,
        )

    /**
     * The section feeds of one activity's layouts (DaggerPrinoTiaSubcomponent): the home feed's
     * graph over the service, telemetry and cast components, the activity's navigators and deep
     * links, and its component compose and ad subcomponents.
     */
    private fun sectionFeeds(activity: AppCompatActivity, activityComponent: app.di.AppComponent) =
        DaggerPrinoTiaSubcomponent.builder().activity(activity).serviceSubcomponent(componentScope)
            .telemetrySubcomponent(telemetrySubcomponent).castSubcomponent(castComponent).navigatorSubcomponent(activityComponent)
            .componentFactoryHolder(DaggerComponentFactoryHolder.create())
            .deepLinkFactory(ActivityComponentFactory().provideNavigationItems(activityComponent))
            .adSubcomponentFactory(DaggerAdSubcomponent.factory(serviceSubcomponent, telemetrySubcomponent))
            .componentComposeSubcomponentFactory(componentCompose(activityComponent))
            .playerComponentBuilder(playerComponentBuilder(activity)).build()

    /** The splash: the boot sequence, the checks, then onboarding, home or the deep link it was opened with. */
    private fun bootstrapScreen(activity: BootstrapActivity): ScreenModule {
        val activityComponent = activityComponent(activity)
        val bootAppModule = BootstrapAppModule()
        val dependencies = BootstrapModule().createBootstrapPresenter(
            activity,
            telemetrySubcomponent,
            serviceSubcomponent,
            endpointConfigurationComponent,
            bootAppModule.provideBootstrapSplashAnimationEvents(),
            bootAppModule.provideBootstrapOnExitNavigationFactory(preferences(), true, activityComponent),
            bootAppModule.provideDeeplinkNavigationFactory(
                telemetrySubcomponent,
                bootAppModule.provideDeepLinkFactory(StringHelper(activity), serviceSubcomponent),
                ActivityComponentFactory().provideNavigationItems(activityComponent),
            ),
            AppUpdateModule().createAppUpdateManager(
                activity,
                telemetrySubcomponent,
                serviceSubcomponent,
                bootAppModule.provideAppUpdateManagerFactory(),
            ),
            bootAppModule.provideDefaultNavigation(activityComponent),
            preferences(),
        )
        // The splash animation's scene (R.raw.splash_screen) is a placeholder, so the still
        // splash image is shown.
        return BootSequenceBuilder().buildComponent(
            DaggerBootstrapComponent.builder().activity(activity).applicationTheme(SPLASH_THEME).animated(false),
            dependencies,
        ) as ScreenModule
    }

    /**
     * Home (app.di3.DaggerHomeSubcomponent): the tab list that app.di3.HomeTabs builds from the
     * endpoint configuration (each tab its layout, drawn in place), the home configuration and
     * dependencies of HomeProvidersModule, the alert status of ObbeRaModule and the deep links
     * of the activity's navigators.
     */
    private fun homeScreen(activity: HomeActivity): ScreenModule {
        val activityComponent = activityComponent(activity)
        val stringHelper = StringHelper(activity)
        val homeProvidersModule = HomeProvidersModule()
        val tabs = HomeTabs().tabListProvider(
            endpointConfigurationComponent,
            componentScope,
            DaggerFragmentFactorySubcomponent.create(),
            stringHelper,
            composeEnabled = HOME_COMPOSE_ENABLED,
            darkTheme = false,
        )
        val dependencies = homeProvidersModule.createHomeDependencies(
            telemetrySubcomponent,
            activityComponent,
            tabs,
            telemetrySubcomponent.response,
            preferences(),
            homeProvidersModule.createHomeConfiguration(false, stringHelper, Listener(activity), componentScope),
        )
        return DaggerHomeSubcomponent.builder()
            .dependencies(dependencies)
            .activity(activity)
            .aldeRaStatusRepository(alertStatus(activity))
            .deepLinkFactory(ActivityComponentFactory().provideNavigationItems(activityComponent))
            .composeViewEnabled(HOME_COMPOSE_ENABLED)
            .homeStyleProvider(TypographyFactory().createTypography(CompactTypography(), RegularTypography()))
            .drawableHelper(DrawableHelper(activity))
            .layoutHelper(LayoutHelper(activity))
            .legacyActivityHelper(ActivityHelper(activity))
            .build()
    }

    /**
     * The layout graph of home's tabs (DaggerHomeFeedLayoutSubcomponent), once per home activity:
     * each tab's layout comes from the stand-in through the service component, its sections'
     * feeds through DaggerPrinoTiaSubcomponent.
     */
    private fun homeLayout(activity: HomeActivity, home: HomeSubcomponent): HomeFeedLayoutSubcomponent.Factory {
        val courier = telemetrySubcomponent.response
        val activityComponent = activityComponent(activity)
        return DaggerHomeFeedLayoutSubcomponent.builder()
            .activity(activity)
            .homeSubcomponent(home)
            .serviceSubcomponent(componentScope)
            .telemetrySubcomponent(telemetrySubcomponent)
            .castSubcomponent(castComponent)
            .navigatorSubcomponent(activityComponent)
            .componentFactoryHolder(DaggerComponentFactoryHolder.create())
            .deepLinkFactory(ActivityComponentFactory().provideNavigationItems(activityComponent))
            .courier(courier)
            .backStackMonitor(backStackMonitor)
            .applicationTheme(SPLASH_THEME)
            .customTheme(HOME_CUSTOM_THEME)
            .theme(Theme())
            .prismContentConfiguration(PrismContentConfiguration())
            .prinoTiaSubcomponentFactory(sectionFeeds(activity, activityComponent))
            .intents(PublishRelay.create<Any>())
            .build()
    }

    /**
     * The article screen (app.article.di.DaggerArticleEntityComponent): the article's layout from
     * the stand-in through the service component, its sections' feeds through
     * DaggerPrinoTiaSubcomponent, as home's. The topic and show screens load theirs through their
     * own layout sources; the blog screen through the article's.
     */
    private fun articleScreen(activity: NavigationBar): DaggerArticleEntityComponent {
        val activityComponent = activityComponent(activity)
        return DaggerArticleEntityComponent.builder()
            .activity(activity)
            .layoutSource(
                when (activity) {
                    is TopicLayoutActivity -> componentScope.topicLayoutSource()
                    is ShowEntityActivity -> componentScope.showHeroLoader()
                    is QuavoZaActivity -> componentScope.homeLayoutSource()
                    is FollowRacesActivity -> componentScope.followRacesLayoutSource()
                    else -> componentScope.articleLayoutSource()
                },
            )
            .serviceSubcomponent(componentScope)
            .telemetrySubcomponent(telemetrySubcomponent)
            .castSubcomponent(castComponent)
            .deepLinkFactory(ActivityComponentFactory().provideNavigationItems(activityComponent))
            .backStackMonitor(backStackMonitor)
            .applicationTheme(SPLASH_THEME)
            .customTheme(HOME_CUSTOM_THEME)
            .theme(Theme())
            .prismContentConfiguration(PrismContentConfiguration())
            .prinoTiaSubcomponentFactory(sectionFeeds(activity, activityComponent))
            .build()
    }

    /** The podcast screen (app.podcast.entity.DaggerPodcastEntityComponent), built as the article's. */
    private fun podcastScreen(activity: PodcastEntityActivity): DaggerPodcastEntityComponent {
        val activityComponent = activityComponent(activity)
        return DaggerPodcastEntityComponent.create(
            activity, componentScope, telemetrySubcomponent, castComponent,
            ActivityComponentFactory().provideNavigationItems(activityComponent), backStackMonitor,
            SPLASH_THEME, HOME_CUSTOM_THEME, Theme(), PrismContentConfiguration(),
            sectionFeeds(activity, activityComponent),
        )
    }

    private fun onboardingScreen(activity: OnboardingActivity): ScreenModule =
        DaggerOnboardingComponent.builder()
            .activity(activity)
            .dependencies(
                OnboardingDependencies(
                    preferences(),
                    serviceSubcomponent.oneIdRepository(),
                    serviceSubcomponent.identityRepository() as TokenRepository,
                    telemetrySubcomponent.getResponse(),
                    telemetrySubcomponent.getAuth(),
                ),
            )
            .build()

    /**
     * The settings screen (app.di7.DaggerSettingsHostComponent): its page store over the settings
     * service, which reads the settings page that NonEmptyPageRepository checks: the locally built
     * settings page (app.settings.SettingsPageRepository).
     */
    private fun settingsScreen(activity: SettingsHostActivity): ScreenModule =
        DaggerSettingsHostComponent.builder()
            .activity(activity)
            .settingsService(PageSettingsService(NonEmptyPageRepository(settingsPageRepository(activity))))
            .tokenRepository(serviceSubcomponent.identityRepository() as TokenRepository)
            .courier(telemetrySubcomponent.getResponse())
            .breadCrumber(telemetrySubcomponent.getAuth())
            .backStackMonitor(backStackMonitor)
            .build()

    /** A settings page (app.di.factories.DaggerScreenComponent), over the settings host's page. */
    private fun settingsPageScreen(fragment: SettingsFragment): ScreenModule {
        val activity = fragment.requireActivity()
        val courier = telemetrySubcomponent.getResponse()
        return SettingsComponentFactory().createSettingsComponent(
            DaggerScreenComponent.builder(),
            fragment,
            SettingsDependencies(
                PageSettingsService(NonEmptyPageRepository(settingsPageRepository(activity))),
                serviceSubcomponent.autoPlaySettings(),
                castComponent.castApi(),
                serviceSubcomponent.composeFeatures(),
                serviceSubcomponent.expressiveComponentsFeatures(),
                serviceSubcomponent.developmentFeatures(),
                serviceSubcomponent.adsTestSettings(),
                serviceSubcomponent.downloadSettingsRepository(),
                serviceSubcomponent.debugEnvironmentSettings(),
                serviceSubcomponent.searchIndexCache(),
                NotificationSettings(this),
                OneIdTestUrlSettings(this),
                serviceSubcomponent.oneIdRepository() as OneIdRepository,
                serviceSubcomponent.identityRepository() as TokenRepository,
                // The service subcomponent has no PreferenceStore yet: the app's own preferences file.
                PreferenceStore(this, "${packageName}_preferences"),
                SettingsListFactory().createSettingsList(),
                courier,
                telemetrySubcomponent.getAuth(),
                ActivityComponentFactory().provideNavigationItems(activityComponent(activity)),
                ExternalIntentFactory(activity),
                SignedOutIdentityNavigator(activityComponent(activity).accountNavigator),
                ActivityNavigator(activity),
                ShareHelper(ActivityHelperModule().provideActivityHelper(activity), ShareApplicationData(), courier),
            ),
        )
    }

    /**
     * The extended video player (app.extendedplayer.DaggerExtendedPlayerComponent): the video's
     * extended layout (the service component's layout loader) and its sections' up-next feeds.
     */
    private fun extendedPlayerScreen(activity: ExtendedPlayerActivity): ScreenModule =
        DaggerExtendedPlayerComponent.builder()
            .activity(activity)
            .layoutFetcher(serviceSubcomponent.layoutLoader())
            .feedRepository(serviceSubcomponent.prinoTiaRepository())
            .castSubcomponent(castComponent)
            .navigatorSubcomponent(activityComponent(activity))
            .autoPlaySettings(serviceSubcomponent.autoPlaySettings())
            .customTheme(HOME_CUSTOM_THEME)
            .courier(telemetrySubcomponent.getResponse())
            .breadCrumber(telemetrySubcomponent.getAuth())
            .serviceSubcomponent(serviceSubcomponent)
            .playerComponentBuilder(playerComponentBuilder(activity))
            .build()

    /** The builder of an activity's players (app.inject.DaggerPlayerComponent), over the app's media player subcomponent. */
    fun playerComponentBuilder(activity: AppCompatActivity): DaggerPlayerComponent.Builder =
        DaggerPlayerComponent.builder()
            .activity(activity)
            .serviceSubcomponent(serviceSubcomponent)
            .castSubcomponent(castComponent)
            .telemetrySubcomponent(telemetrySubcomponent)
            .mediaSubcomponent(mediaPlayerSubcomponent)
            .playerInstanceHolder(playerInstanceHolder)
            .progressRepository(progressRepository)

    /**
     * The media player subcomponent that every player shares (app.di.factory.DaggerMediaPlayerSubcomponent,
     * through MediaPlayerModule): the players' factory, their telemetry sessions, courier repository and context.
     */
    val mediaPlayerSubcomponent: app.di.factory.SessionComponent by lazy {
        val telemetry = telemetrySubcomponent as TelemetrySubcomponent
        MediaPlayerModule_CreateMediaPlayerSubcomponentFactory.provideSubcomponent(
            MediaPlayerModule(),
            componentScope,
            DaggerMediaPlayerSubcomponent.builder(this, componentScope, telemetry, castComponent.networkConnectivity, configurationDependencies),
            telemetry,
        )
    }

    /**
     * The background playback service's members: the playing player's holder, the players' factory, the
     * service component's media items, the full-screen audio player as its notification's screen.
     */
    private fun injectMediaPlaybackService(service: MediaPlaybackService) {
        service.mediaPlayerInstanceHolder = playerInstanceHolder
        service.mediaPlayerFactory = mediaPlayerSubcomponent.events()
        service.mediaRepository = componentScope.mediaRepository()
        service.contentIntentProvider = app.playback3.PendingIntentFactory(this)
        service.analytics = playback.LogPlaybackAnalytics()
        service.androidInjector = DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())
        service.notificationHelper = helpers.NotificationHelper(this)
    }

    /** The player that plays now, shared by the player screens and the background playback service. */
    val playerInstanceHolder = RelayMediaSourceHolder()

    /** Where the media played in this run resumes. */
    val progressRepository = InMemoryMediaProgressRepository()

    /** The settings page, built from the preferences, the feature flags and the signed-in state. */
    fun settingsPageRepository(context: Context): SettingsPageRepository =
        SettingsPageRepository(
            serviceSubcomponent.oneIdRepository(),
            serviceSubcomponent.autoPlaySettings(),
            castComponent.castApi(),
            serviceSubcomponent.debugEnvironmentSettings(),
            serviceSubcomponent.composeFeatures(),
            serviceSubcomponent.developmentFeatures(),
            configurationDependencies,
            StringHelper(context),
            NotificationHelper(context),
            serviceSubcomponent.deviceInstallIdRepository(),
            telemetrySubcomponent.getSession(),
        )

    private companion object {
        const val PLATFORM = "android"

        /** Home shows its Compose view: each tab's layout drawn in place (HomeTabs' compose content). */
        const val HOME_COMPOSE_ENABLED = true

        /** The home layout's own theme: none, so its content is drawn as it is. */
        val HOME_CUSTOM_THEME = object : CustomTheme {
            @Composable
            override fun wrapper(themeVariant: Any?, content: @Composable () -> Unit) = content()
        }

        /** Cast stays off: no cast receiver is configured. */
        const val CAST_ENABLED = false

        /** No Datadog account is configured: the client token is empty and nothing is sent. */
        val DATADOG_CONFIGURATION = DatadogConfiguration(clientToken = "", environmentName = "local")

        /**
         * The receivers' keys, from the settings (system properties) that the start and the tests
         * set: the mParticle key and secret (mparticle.key, mparticle.secret) and the Sentry DSN
         * (sentry.dsn). A receiver whose key is unset doesn't start its SDK.
         */
        fun coreDependencies() = VelmeDexApplicationCoreDependencies(
            sentryDataSourceName = System.getProperty("sentry.dsn").orEmpty(),
            mParticleApiKey = System.getProperty("mparticle.key").orEmpty(),
            mParticleApiSecret = System.getProperty("mparticle.secret").orEmpty(),
            oneIdClientId = "",
            castEnabled = CAST_ENABLED,
            taboolaPublisherId = "",
            datadogConfiguration = DATADOG_CONFIGURATION,
        )

        val SPLASH_THEME = ApplicationTheme(
            colors = ApplicationColors(PrismGradient(Color(0xFF0B1F3A), Color(0xFF1A73E8))),
            dualColors = DualColors(DualColor(dark = Color(0xFF0B1F3A), bright = Color.White)),
            buttonColors = ButtonColors(IndicatorColors(Color.White)),
        )
    }
}
