package app.di

import aldera.AldeRaActivity
import app.di3.HomeSubcomponent
import app.di4.ScreenModule
import app.onboarding.OnboardingActivity
import app.privacy.PrivacyActivityInjector
import app.resources.SettingsFragment
import com.evtetec.libmarketingprivacy.MarketingPrivacyActivity
import com.evtetec.media.player.mediasession.MediaPlaybackService
import com.evtetec.activity.home.HomeActivity
import com.evtetec.bootstrap.activity.bootstrap.BootstrapActivity
import app.zalratia.NavigationBar
import com.evtetec.cuento.entity.article.ArticleEntityActivity
import com.evtetec.cuento.entity.podcast.PodcastEntityActivity
import com.evtetec.cuento.entity.shows.ShowEntityActivity
import com.evtetec.cuento.entity.topic.TopicLayoutActivity
import com.evtetec.cuento.layout.blog.BlogLayoutActivity
import com.evtetec.settings.SettingsHostActivity
import com.evtetec.velmedex.extendedplayer.ExtendedPlayerActivity
import com.evtetec.velmedex.quavoza.QuavoZaActivity
import com.evtetec.velmedex.elections.FollowRacesActivity
import com.evtetec.velmedex.home.feed.injection.compose.HomeFeedLayoutSubcomponent
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import settings.PrivacySettings

/**
 * The activity side of the root graph (ApplicationInjector). It gathers the AndroidInjector.Factory
 * of each activity the app starts, keyed by the activity's class, into the DispatchingAndroidInjector
 * that BaseApplication hands out as its androidInjector(); ma0.BaseActivity
 * (DaggerAppCompatActivity) asks it in onCreate. Each activity's injector fills the activity's own
 * injector (for the fragments and providers it injects) and binds the screen of the MVI activity
 * (app.mvi.MviActivity.bindProvider) that [bootstrapScreen], [homeScreen], [onboardingScreen] and
 * [settingsScreen] build for each new activity instance (and the settings pages' screens, [settingsPageScreen]).
 *
 * The home activity's injector also fills the layout providers of its tabs (app.di3.HomeTabs:
 * HomeFeedLayoutSubcomponent.Factory.Provider) with the layout factory that [homeLayoutFactory]
 * builds once per activity from the activity and its screen, and knows the classes that
 * [homeFragmentInjectorFactories] names for that factory (the home section's layout fragment and
 * the other tabs' layout providers).
 *
 * The article screen's (ArticleEntityActivity, a layout screen: app.zalratia.NavigationBar)
 * injector is its graph, which [articleScreen] builds for each new activity instance
 * (app.article.di.DaggerArticleEntityComponent). The layout screens that have no graph of their own
 * (the topic's, the show's, the blog's, manage interests' and the races to follow) are injected the same way. The podcast screen's injector
 * is its own graph, which [podcastScreen] builds (app.podcast.entity.DaggerPodcastEntityComponent).
 * The extended video player (ExtendedPlayerActivity, an MVI activity) binds the screen that
 * [extendedPlayerScreen] builds from its graph (app.extendedplayer.DaggerExtendedPlayerComponent).
 */
class InjectorModule(
    private val bootstrapScreen: (BootstrapActivity) -> ScreenModule,
    private val homeScreen: (HomeActivity) -> ScreenModule,
    private val onboardingScreen: (OnboardingActivity) -> ScreenModule,
    private val homeLayoutFactory: (HomeActivity, HomeSubcomponent) -> HomeFeedLayoutSubcomponent.Factory = { _, _ ->
        throw UnsupportedOperationException("The home tab's layout graph (DaggerHomeFeedLayoutSubcomponent) is not bound")
    },
    private val homeFragmentInjectorFactories: (Provider<HomeFeedLayoutSubcomponent.Factory>) -> Map<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        { emptyMap() },
    private val articleScreen: (NavigationBar) -> AndroidInjector<NavigationBar> = {
        throw UnsupportedOperationException("The article screen's graph (DaggerArticleEntityComponent) is not bound")
    },
    private val podcastScreen: (PodcastEntityActivity) -> AndroidInjector<PodcastEntityActivity> = {
        throw UnsupportedOperationException("The podcast screen's graph (DaggerPodcastEntityComponent) is not bound")
    },
    private val settingsScreen: (SettingsHostActivity) -> ScreenModule = {
        throw UnsupportedOperationException("The settings screen (app.di7.DaggerSettingsHostComponent) is not bound")
    },
    private val settingsPageScreen: (SettingsFragment) -> ScreenModule = {
        throw UnsupportedOperationException("The settings page's screen (app.di.factories.DaggerScreenComponent) is not bound")
    },
    private val extendedPlayerScreen: (ExtendedPlayerActivity) -> ScreenModule = {
        throw UnsupportedOperationException("The extended player's screen (app.extendedplayer.DaggerExtendedPlayerComponent) is not bound")
    },
    private val privacySettings: () -> PrivacySettings = {
        throw UnsupportedOperationException("The privacy settings (settings.PrivacySettings) are not bound")
    },
    private val aldeRaScreen: (AldeRaActivity) -> ScreenModule = {
        throw UnsupportedOperationException("The home alert's screen (aldera.DaggerAldeRaComponent) is not bound")
    },
    private val mediaPlaybackService: (MediaPlaybackService) -> Unit = {
        throw UnsupportedOperationException("The background playback service's members are not bound")
    },
) {

    fun provideBootstrapScreen(activity: BootstrapActivity): ScreenModule = bootstrapScreen(activity)

    fun provideHomeScreen(activity: HomeActivity): ScreenModule = homeScreen(activity)

    fun provideOnboardingScreen(activity: OnboardingActivity): ScreenModule = onboardingScreen(activity)

    fun provideArticleScreen(activity: NavigationBar): AndroidInjector<NavigationBar> = articleScreen(activity)

    fun providePodcastScreen(activity: PodcastEntityActivity): AndroidInjector<PodcastEntityActivity> = podcastScreen(activity)

    fun provideSettingsScreen(activity: SettingsHostActivity): ScreenModule = settingsScreen(activity)

    fun provideExtendedPlayerScreen(activity: ExtendedPlayerActivity): ScreenModule = extendedPlayerScreen(activity)

    /** The splash starts no fragment of its own, so its injector knows no class. */
    fun provideBootstrapActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    /** The home screen is the home activity's HomeSubcomponent (app.di3.DaggerHomeSubcomponent). */
    fun provideHomeFeedLayoutFactory(activity: HomeActivity, homeScreen: ScreenModule): HomeFeedLayoutSubcomponent.Factory =
        homeLayoutFactory(activity, homeScreen as HomeSubcomponent)

    fun provideHomeActivityInjector(
        homeFeedLayoutFactory: Provider<HomeFeedLayoutSubcomponent.Factory>,
        homeFeedLayoutProviderInjectorFactory: Provider<AndroidInjector.Factory<*>>,
    ): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(
            homeFragmentInjectorFactories(homeFeedLayoutFactory) +
                (HomeFeedLayoutSubcomponent.Factory.Provider::class.java to homeFeedLayoutProviderInjectorFactory),
            emptyMap(),
        )

    /** The onboarding screens are composables of one activity, so its injector knows no class. */
    fun provideOnboardingActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    /** The article screen's layout starts its sections' feeds in place, so its injector knows no class. */
    fun provideArticleActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    /**
     * The settings host's injector binds each settings page (app.resources.SettingsFragment) to the
     * screen that [settingsPageScreen] builds for it (app.di.factories.SettingsComponentFactory).
     */
    fun provideSettingsHostActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(
            mapOf<Class<*>, Provider<AndroidInjector.Factory<*>>>(
                SettingsFragment::class.java to Provider {
                    AndroidInjector.Factory<SettingsFragment> { page -> AndroidInjector { it.bindProvider(settingsPageScreen(page)) } }
                },
            ),
            emptyMap(),
        )

    /**
     * The extended player draws its up-next feed in its own view (app.extendedplayer.ui.ExtendedPlayerPresenter),
     * not in a fragment, so its injector knows no class.
     */
    fun provideExtendedPlayerActivityInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(emptyMap(), emptyMap())

    fun provideActivityInjectorFactories(
        bootstrapActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        homeActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        onboardingActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        articleActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        podcastActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        settingsHostActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
        extendedPlayerActivityInjectorFactory: Provider<AndroidInjector.Factory<*>>,
    ): Map<Class<*>, Provider<AndroidInjector.Factory<*>>> =
        mapOf(
            BootstrapActivity::class.java to bootstrapActivityInjectorFactory,
            HomeActivity::class.java to homeActivityInjectorFactory,
            OnboardingActivity::class.java to onboardingActivityInjectorFactory,
            ArticleEntityActivity::class.java to articleActivityInjectorFactory,
            TopicLayoutActivity::class.java to articleActivityInjectorFactory,
            ShowEntityActivity::class.java to articleActivityInjectorFactory,
            BlogLayoutActivity::class.java to articleActivityInjectorFactory,
            QuavoZaActivity::class.java to articleActivityInjectorFactory,
            FollowRacesActivity::class.java to articleActivityInjectorFactory,
            PodcastEntityActivity::class.java to podcastActivityInjectorFactory,
            SettingsHostActivity::class.java to settingsHostActivityInjectorFactory,
            ExtendedPlayerActivity::class.java to extendedPlayerActivityInjectorFactory,
            // The privacy SDK's screen takes the app's privacy settings (app.privacy.PrivacyActivityInjector).
            MarketingPrivacyActivity::class.java to Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MarketingPrivacyActivity> { AndroidInjector { PrivacyActivityInjector.injectActivity(it, privacySettings()) } }
            },
            // The home alert (an MVI activity with no fragments) binds the screen that [aldeRaScreen] builds for it.
            AldeRaActivity::class.java to Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<AldeRaActivity> { AndroidInjector { it.bindProvider(aldeRaScreen(it)) } }
            },
            // The background playback service (its AndroidInjection.inject) takes its members from [mediaPlaybackService].
            MediaPlaybackService::class.java to Provider<AndroidInjector.Factory<*>> {
                AndroidInjector.Factory<MediaPlaybackService> { AndroidInjector { mediaPlaybackService(it) } }
            },
        )

    fun provideApplicationInjector(
        activityInjectorFactories: Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
    ): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(activityInjectorFactories, emptyMap())
}
