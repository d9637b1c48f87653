package app.di

import adrequests.AdSize
import android.app.Application
import android.content.SharedPreferences
import android.content.res.AssetManager
import buildinfo.BuildFlavor
import channel.Channel
import app.analytics.AnalyticsEnvironment
import app.buildinfo.BuildConfiguration
import app.lifecycle.LifecycleScope
import app.player.state.PlaylistNavigator
import app.playback4.MediaSourceHolder
import app.playback4.RelayMediaSourceHolder
import app.res.R
import app.startup.StartupInitializer
import app.deeplink2.ReferenceUriResolver
import app.deeplink.ContentTypeMapperBase
import followtype.ComponentDataToFollowTypeAdapter
import helpers.StringHelper
import routing.ContentUriFactory
import cards.lists.ListFactoryConfiguration
import cards.lists.ListFocusConfiguration
import com.jakewharton.rxrelay2.PublishRelay
import device.DeviceInfo
import images.ImageResourceIdProvider
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prism.LayoutConfiguration

/**
 * The application module of the root graph (ApplicationInjector): it holds the Application the
 * graph is built for and makes the application-wide objects that the factories of this package
 * (ApplicationInstanceFactory, AssetManagerFactory, LayoutConfigurationFactory ...) hand out.
 */
class AppModule(private val application: Application) {

    fun provideApplication(): Application = application

    fun getAssetManager(application: Application): AssetManager = application.assets

    /** The feeds' banner: a standard banner's height (50 dp), as wide as the screen. */
    fun getAdSize(application: Application): AdSize = AdSize(application.resources.configuration.screenWidthDp, 50)

    /** The build's values; its environment follows the build flavor, as telemetry's does. */
    fun provideBuildConfiguration(): BuildConfiguration = BuildConfiguration(
        (if (BuildFlavor.isDebug()) AnalyticsEnvironment.DEVELOPMENT else AnalyticsEnvironment.PRODUCTION).value
    )

    fun getDeviceInfo(application: Application): DeviceInfo = DeviceInfo(application)

    fun createBehaviorSubject(): BehaviorSubject<Any> = BehaviorSubject.create()

    fun getSubject(): PublishSubject<Any> = PublishSubject.create()

    fun provideScheduler(): PublishRelay<Any> = PublishRelay.create()

    /**
     * Lists run in two columns on wide screens (the wide_screen resource) and in one otherwise.
     */
    fun provideLayoutConfiguration(application: Application): LayoutConfiguration =
        LayoutConfiguration(columns = if (application.resources.getBoolean(R.bool.wide_screen)) 2 else 1)

    fun provideListFocusConfiguration(): ListFocusConfiguration = ListFocusConfiguration()

    /**
     * Builds the cast session component; enable (the build's castEnabled, see
     * VelmeDexApplicationCoreDependencies) is the default of the user's stored cast setting.
     */
    fun createAppSessionComponent(
        builder: AppSessionComponent.AppSessionComponentBuilder,
        enable: Boolean,
    ): AppSessionComponent = builder.castEnabled(enable).build()

    fun createListFactoryConfiguration(
        layoutConfiguration: LayoutConfiguration,
        listFocusConfiguration: ListFocusConfiguration,
    ): ListFactoryConfiguration = ListFactoryConfiguration(layoutConfiguration, listFocusConfiguration)

    /**
     * Looks the server's image name up among the app's drawables; the alternate variant is the
     * drawable named with the suffix "_alternate", and the plain one stands in where it is missing.
     */
    fun getImageResourceIdProvider(): ImageResourceIdProvider = object : ImageResourceIdProvider {
        override fun getResourceId(imageName: String, alternate: Boolean): Int? {
            if (imageName.isEmpty()) return null
            val resources = application.resources
            val packageName = application.packageName
            val alternateId = if (alternate) resources.getIdentifier(imageName + "_alternate", "drawable", packageName) else 0
            val id = if (alternateId != 0) alternateId else resources.getIdentifier(imageName, "drawable", packageName)
            return id.takeIf { it != 0 }
        }
    }

    /**
     * The splash's startup task that starts the application's services (bootstrap2.BootstrapModule's
     * initializeServices): once, however often the splash runs, and in the application's lifecycle
     * scope, so the boot sequence doesn't wait for it. It reads the app's preferences file into
     * memory on a background thread, so the first screens (the splash's routing, settings, the
     * device's install id) don't load it on the main thread.
     */
    fun provideStartupInitializer(lifecycleScope: LifecycleScope): StartupInitializer = object : StartupInitializer {
        private val started = AtomicBoolean()

        override fun initialize() {
            if (!started.compareAndSet(false, true)) return
            lifecycleScope.launch(Dispatchers.IO) {
                application.getSharedPreferences(application.packageName + "_preferences", Application.MODE_PRIVATE).all
            }
        }
    }
    /** The playlist's position (current, next and previous videos), one per call. */
    fun providePlaylistNavigator(): PlaylistNavigator = PlaylistNavigator()

    /** The holder of the player in view, which also tells its players' states as they change. */
    fun getRelayMediaSourceHolder(): RelayMediaSourceHolder = RelayMediaSourceHolder()

    /** The player holder that the screens share is the relay holder itself. */
    fun provideMediaSourceHolder(relayMediaSourceHolder: RelayMediaSourceHolder): MediaSourceHolder =
        relayMediaSourceHolder

    /** The fragment factories' holder, built by its builder (DaggerComponentFactoryHolder). */
    fun getComponentFactoryHolder(builder: ComponentFactoryHolder.Builder): ComponentFactoryHolder =
        builder.build()

    /** The app's links to content (`<scheme>://article/<id>` ...), the scheme read from the strings. */
    fun getContentUriFactory(stringHelper: StringHelper): ContentUriFactory = ReferenceUriResolver(stringHelper)

    /** The card subcomponent, from its factory. */
    fun createCreatorComponent(factory: CreatorComponent.Factory): CreatorComponent = factory.create()

    /** The follow type of a content reference's kind (interest, topic, location, election, live activity). */
    fun getTypeAdapter(): ComponentDataToFollowTypeAdapter = ContentTypeMapperBase.ContentTypeMapper

    /** The app's default preferences (`<package>_preferences`), the store the startup initializer loads. */
    fun getSharedPreferences(application: Application, stringHelper: StringHelper): SharedPreferences =
        application.getSharedPreferences(application.packageName + "_preferences", Application.MODE_PRIVATE)

    /** The user session's authorization component (ClientProviderFactory), from its builder. */
    fun createClientComponent(builder: AuthorizationComponent.Builder): AuthorizationComponent = builder.build()

    /** The extended player screen's channel (ChannelFactory), one per screen. */
    fun getChannel(appComponent: AppComponent): Channel = Channel()
}
