/*
 * Builds the home screen's tab list as RxJava Singles, one per tab, most of which first resolve a
 * URL from app configuration and then become either a Compose tab or a fragment tab.
 * tabListProvider fixes the order home, watch, search (fragment mode only), weather, my news, and
 * merges the Singles into one list. In Compose mode each tab's content fetches a LayoutViewModel
 * from the activity's ViewModelStore and hands it a deferred dependency builder. That builder
 * injects a layout subcomponent provider through the activity and builds the subcomponent from the
 * tab's URL, title and lifecycle owner.
 */
package app.di3

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.LocalLifecycleOwner
import app.R.drawable as AppIconRes
import app.R.string as AppStringRes
import com.evtetec.velmedex.home.common.LayoutComposeSubcomponent
import com.evtetec.velmedex.home.feed.injection.compose.HomeFeedLayoutSubcomponent
import com.evtetec.velmedex.home.mynews.compose.MyNewsLayoutSubcomponent
import com.evtetec.velmedex.home.watch.compose.WatchFeedLayoutSubcomponent
import com.evtetec.velmedex.home.weather.compose.WeatherLayoutSubcomponent
import com.evtetec.activity.home.HomeActivity
import common.R.drawable as IconRes
import common.R.string as StringRes
import app.di2.AppComponent
import app.zalratia.ArgumentsHolder
import entity.ZalraTia
import app.zalratia.ZalraTiaDependencies
import app.zalratia.LayoutArguments
import navigation.MenuArgs
import app.di.FragmentFactorySubcomponent
import app.di.ServiceSubcomponent
import io.reactivex.Single
import layout.LayoutViewModel
import provider.ProviderFactory
import helpers.StringHelper
import hometab.HomeTab
import hometab.TabIcon
import hometab.ThemeMode
import tablist.TabListProvider
import viewmodelfactory.ViewModelFactoryBuilder
import viewmodel.screenId

class HomeTabs {
    /**
     * Turns a resolved URL into a HomeTab; every function here branches on composeEnabled, and
     * only createHomeTab is reachable from outside the class.
     */
    companion object {

        /**
         * In Compose mode the tab gets a filled/outlined icon pair and HomeTabContent, with the
         * title read once and shared by tab and content; otherwise building is delegated to
         * FragmentFactoryModule with a single static icon.
         */
        fun createHomeTab(
            composeEnabled: Boolean,
            stringHelper: StringHelper,
            fragmentFactorySubcomponent: FragmentFactorySubcomponent,
            url: String
        ): HomeTab {
            return if (composeEnabled) {
                val title = stringHelper.getString(StringRes.tab_home)
                HomeTab(
                    title = title,
                    homeTabIcon = TabIcon.Stateful(IconRes.icon_home_unified_filled, IconRes.icon_home_unified_outlined),
                    content = HomeTabContent(url = url, title = title),
                    themeMode = ThemeMode.FOLLOW_SYSTEM_SETTINGS
                )

            } else {
                // Unlike the other fragment tabs, the home fragment tab is assembled by
                // FragmentFactoryModule.createFragmentItem from title, icon, URL and subcomponent
                // rather than inline here.
                FragmentFactoryModule.createFragmentItem(
                    stringHelper.getString(StringRes.tab_home),
                    IconRes.icon_home,
                    url,
                    fragmentFactorySubcomponent
                )
            }
        }

        /**
         * Mirrors createHomeTab for weather, but the fragment branch builds the HomeTab inline
         * with a static icon and no themeMode argument.
         */
        private fun createWeatherTab(
            composeEnabled: Boolean,
            stringHelper: StringHelper,
            fragmentFactorySubcomponent: FragmentFactorySubcomponent,
            url: String
        ): HomeTab {
            return if (composeEnabled) {
                val title = stringHelper.getString(StringRes.tab_weather)
                HomeTab(
                    title = title,
                    homeTabIcon = TabIcon.Stateful(AppIconRes.icon_weather_filled, AppIconRes.icon_weather_outline),
                    content = WeatherTabContent(url = url, title = title),
                    themeMode = ThemeMode.FOLLOW_SYSTEM_SETTINGS
                )
            } else {
                // The fragment factory is a lambda, so the weather fragment is created only when
                // the tab invokes it, with the URL wrapped in MenuArgs.Link.
                HomeTab(
                    title = stringHelper.getString(StringRes.tab_weather),
                    homeTabIcon = TabIcon.Static(AppIconRes.icon_weather),
                    fragmentFactory = { fragmentFactorySubcomponent.weatherFragmentFactory().create(MenuArgs.Link(url)) }
                )
            }
        }

        /**
         * Takes title and themeMode from the caller instead of looking them up; themeMode reaches
         * the tab only in the Compose branch, the fragment branch ignores it.
         */
        private fun createWatchTab(
            composeEnabled: Boolean,
            title: String,
            themeMode: ThemeMode,
            fragmentFactorySubcomponent: FragmentFactorySubcomponent,
            url: String
        ): HomeTab {
            return if (composeEnabled) {
                HomeTab(
                    title = title,
                    homeTabIcon = TabIcon.Stateful(AppIconRes.icon_video_camera_unified_filled, AppIconRes.icon_video_camera_unified_outlined),
                    content = WatchTabContent(url = url, title = title),
                    themeMode = themeMode
                )
            } else {
                HomeTab(
                    title = title,
                    homeTabIcon = TabIcon.Static(AppIconRes.icon_video_camera),
                    fragmentFactory = { fragmentFactorySubcomponent.watchFragmentFactory().create(MenuArgs.Link(url)) }
                )
            }
        }

        /**
         * Same shape as the weather tab, but the title comes from the app module's string
         * resources rather than the common ones.
         */
        private fun createMyNewsTab(
            composeEnabled: Boolean,
            stringHelper: StringHelper,
            fragmentFactorySubcomponent: FragmentFactorySubcomponent,
            url: String
        ): HomeTab {
            return if (composeEnabled) {
                val title = stringHelper.getString(AppStringRes.tab_my_news)
                HomeTab(
                    title = title,
                    homeTabIcon = TabIcon.Stateful(AppIconRes.icon_profile_unified_filled, AppIconRes.icon_profile_unified_outlined),
                    content = MyNewsTabContent(url = url, title = title),
                    themeMode = ThemeMode.FOLLOW_SYSTEM_SETTINGS
                )
            } else {
                HomeTab(
                    title = stringHelper.getString(AppStringRes.tab_my_news),
                    homeTabIcon = TabIcon.Static(AppIconRes.icon_my_news),
                    fragmentFactory = { fragmentFactorySubcomponent.myNewsFragmentFactory().create(MenuArgs.Link(url)) }
                )
            }
        }
    }

    /**
     * Example: composeEnabled true gives four tabs (home, watch, weather, my news); false gives
     * five with search third. darkTheme true forces the watch tab to ThemeMode.DARK, otherwise it
     * follows system settings.
     */
    fun tabListProvider(
        configurationComponent: AppComponent,
        serviceSubcomponent: ServiceSubcomponent,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        stringHelper: StringHelper,
        composeEnabled: Boolean,
        darkTheme: Boolean,
    ): TabListProvider {

        // The Singles are built inside the lambda, so configuration is read when the provider is
        // invoked, not when tabListProvider is called.
        return TabListProvider {
            val tabs = buildList {
                add(homeTab(composeEnabled, configurationComponent, stringHelper, fragmentFactorySubcomponent))
                add(
                    watchTab(
                        composeEnabled,
                        configurationComponent,
                        stringHelper.getString(StringRes.tab_watch),
                        fragmentFactorySubcomponent,
                        if (darkTheme) ThemeMode.DARK else ThemeMode.FOLLOW_SYSTEM_SETTINGS
                    )
                )
                // The compose layouts bring their own search, so the search tab is only added without them.
                if (!composeEnabled) {
                    add(searchTab(stringHelper, fragmentFactorySubcomponent, serviceSubcomponent))
                }
                add(weatherTab(composeEnabled, configurationComponent, stringHelper, fragmentFactorySubcomponent))
                add(myNewsTab(composeEnabled, configurationComponent, stringHelper, fragmentFactorySubcomponent))
            }

            // concatEager subscribes to every tab Single at once, so the URL lookups can overlap,
            // yet emits results in list order; toList collects them into one
            // Single<List<HomeTab>>, and an error from any tab fails the whole list.
            Single.concatEager(tabs).toList()
        }
    }

    /**
     * Nothing happens until the returned Single is subscribed; the home URL it emits is mapped
     * into a tab by createHomeTab.
     */
    fun homeTab(
        composeEnabled: Boolean,
        configurationComponent: AppComponent,
        stringHelper: StringHelper,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
    ): Single<HomeTab> {

        return configurationComponent.homeConfiguration().homeUrl().map { url: String ->

            createHomeTab(
                composeEnabled = composeEnabled,
                stringHelper = stringHelper,
                fragmentFactorySubcomponent = fragmentFactorySubcomponent,
                url = url
            )
        }
    }

    /**
     * Same pattern as homeTab, fed by the weather configuration's URL.
     */
    fun weatherTab(
        composeEnabled: Boolean,
        configurationComponent: AppComponent,
        stringHelper: StringHelper,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
    ): Single<HomeTab> {

        return configurationComponent.weatherConfiguration().weatherUrl().map { url: String ->

            createWeatherTab(
                composeEnabled = composeEnabled,
                stringHelper = stringHelper,
                fragmentFactorySubcomponent = fragmentFactorySubcomponent,
                url = url
            )
        }
    }

    /**
     * Needs no URL, so it completes immediately via Single.just; the search configuration is
     * consulted only later, inside the fragment factory.
     */
    fun searchTab(
        stringHelper: StringHelper,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        serviceSubcomponent: ServiceSubcomponent
    ): Single<HomeTab> {

        return Single.just(
            HomeTab(
                title = stringHelper.getString(StringRes.tab_search),
                homeTabIcon = TabIcon.Static(IconRes.icon_search),
                fragmentFactory = {
                    // Uses the layout-based search screen when enabled, else the plain search fragment.
                    if (true == serviceSubcomponent.searchConfiguration().layoutSearchEnabled().blockingGet()) {
                        // The layout variant is opened with the fixed link "search"; the check
                        // above blocks the thread calling the fragment factory until the
                        // configuration Single emits, and it runs again on each call.
                        fragmentFactorySubcomponent.layoutFragmentFactory().create(MenuArgs.Link("search"))
                    } else fragmentFactorySubcomponent.searchFragmentFactory().create(MenuArgs.Empty)
                }
            )
        )
    }

    /**
     * Title and theme are computed by tabListProvider and passed through unchanged to
     * createWatchTab together with the watch URL.
     */
    fun watchTab(
        composeEnabled: Boolean,
        configurationComponent: AppComponent,
        title: String,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
        themeMode: ThemeMode,
    ): Single<HomeTab> {

        return configurationComponent.watchConfiguration().watchUrl().map { url: String ->

            createWatchTab(
                composeEnabled = composeEnabled,
                title = title,
                themeMode = themeMode,
                fragmentFactorySubcomponent = fragmentFactorySubcomponent,
                url = url
            )
        }
    }

    /**
     * Same pattern as homeTab, fed by the my news configuration's URL.
     */
    fun myNewsTab(
        composeEnabled: Boolean,
        configurationComponent: AppComponent,
        stringHelper: StringHelper,
        fragmentFactorySubcomponent: FragmentFactorySubcomponent,
    ): Single<HomeTab> {

        return configurationComponent.myNewsConfiguration().myNewsUrl().map { url: String ->

            createMyNewsTab(
                composeEnabled = composeEnabled,
                stringHelper = stringHelper,
                fragmentFactorySubcomponent = fragmentFactorySubcomponent,
                url = url
            )
        }
    }

    /**
     * The tab's compose content renders an ZalraTia whose dependencies come from the shared
     * LayoutViewModel, keyed on this tab's URL.
     */
    class HomeTabContent(private val url: String, private val title: String) : HomeTab.Content.Compose {
        /**
         * Runs on each composition, but the dependency lookup below is remembered, so it repeats
         * only when the URL, lifecycle or ViewModelStore changes.
         */
        @Composable
        override fun compose() {
            // Requires a hosting activity of type HomeActivity: requireNotNull throws if there is
            // none, and the cast throws if the host is another activity.
            val activity = requireNotNull(LocalActivity.current) as HomeActivity
            val owner: LifecycleOwner = LocalLifecycleOwner.current
            val lifecycle: Lifecycle = owner.lifecycle
            val viewModelStore = activity.viewModelStore
            // ViewModelProvider returns the LayoutViewModel already in the activity's store if one
            // exists, so the factory and HomeViewModelInitializer are used only when the store has
            // none yet; HomeFeedDependencies is passed uninvoked, and layoutDependencies decides
            // when it runs.
            val viewModel: ZalraTiaDependencies = remember(key1 = url, key2 = lifecycle, key3 = viewModelStore) {
                ViewModelProvider(
                    store = viewModelStore,
                    factory = ViewModelFactoryBuilder().add(
                        LayoutViewModel::class.java,
                        HomeViewModelInitializer
                    ).build()
                ).get(modelClass = LayoutViewModel::class.java).layoutDependencies(
                    url,
                    lifecycle,
                    HomeFeedDependencies(
                        activity = activity,
                        url = url,
                        title = title,
                        owner = owner
                    )
                )
            }

            ZalraTia(viewModel)
        }

        /**
         * Registered with ViewModelFactoryBuilder for the LayoutViewModel class; it creates a
         * LayoutViewModel with no arguments.
         */
        object HomeViewModelInitializer : Function0<LayoutViewModel> {
            override fun invoke(): LayoutViewModel =
                LayoutViewModel()
        }

        /**
         * Captures everything needed to build the home feed's layout subcomponent later, including
         * the activity used for injection and the composition's lifecycle owner.
         */
        class HomeFeedDependencies(
            private val activity: HomeActivity,
            private val url: String,
            private val title: String,
            private val owner: LifecycleOwner
        ) : Function0<Any> {
            /**
             * Creates a bare HomeFeedLayoutSubcomponent provider, has the activity's injector fill
             * it, then views it as the common LayoutComposeSubcomponent provider so it can build
             * and return the subcomponent's dependencies.
             */
            override fun invoke(): Any {
                val provider = ProviderFactory.create(
                    HomeFeedLayoutSubcomponent.Factory.Provider::class
                )

                // The provider is injected by the activity before it builds the layout subcomponent.
                activity.androidInjector().inject(provider)

                // The cast throws if the provider does not implement the common provider type. The
                // layout arguments carry the URL as an article id, null in the second slot and the
                // title, and the screen id is derived from the activity and URL.
                return (provider as LayoutComposeSubcomponent.Factory.Provider).factory().create(
                    LayoutArguments(
                        ArgumentsHolder.ArticleIdArgument(url),
                        null,
                        title
                    ),
                    screenId(activity, url),
                    owner
                ).dependencies
            }
        }
    }


    /**
     * Same structure as HomeTabContent, differing only in the initializer and in building the
     * layout from WatchFeedLayoutSubcomponent.
     */
    class WatchTabContent(private val url: String, private val title: String) : HomeTab.Content.Compose {
        @Composable
        override fun compose() {
            val activity = requireNotNull(LocalActivity.current) as HomeActivity
            val owner: LifecycleOwner = LocalLifecycleOwner.current
            val lifecycle: Lifecycle = owner.lifecycle
            val viewModelStore = activity.viewModelStore
            // Shares the activity's LayoutViewModel with the other tab contents when one already
            // exists; only the URL, lifecycle and dependency builder passed here are specific to
            // the watch tab.
            val viewModel: ZalraTiaDependencies = remember(key1 = url, key2 = lifecycle, key3 = viewModelStore) {
                ViewModelProvider(
                    store = viewModelStore,
                    factory = ViewModelFactoryBuilder().add(
                        LayoutViewModel::class.java,
                        WatchViewModelInitializer
                    ).build()
                ).get(modelClass = LayoutViewModel::class.java).layoutDependencies(
                    url,
                    lifecycle,
                    WatchDependencies(
                        activity = activity,
                        url = url,
                        title = title,
                        owner = owner
                    )
                )
            }

            ZalraTia(viewModel)
        }

        /**
         * Used only if the watch tab is the first to request LayoutViewModel from the activity's
         * store.
         */
        object WatchViewModelInitializer : Function0<LayoutViewModel> {
            override fun invoke(): LayoutViewModel =
                LayoutViewModel()
        }

        class WatchDependencies(
            private val activity: HomeActivity,
            private val url: String,
            private val title: String,
            private val owner: LifecycleOwner
        ) : Function0<Any> {
            /**
             * Builds the watch feed's layout subcomponent the same way as HomeFeedDependencies:
             * create the provider, inject it through the activity, then build with the URL and
             * title.
             */
            override fun invoke(): Any {
                val provider = ProviderFactory.create(
                    WatchFeedLayoutSubcomponent.Factory.Provider::class
                )

                // The provider is injected by the activity before it builds the layout subcomponent.
                activity.androidInjector().inject(provider)

                return (provider as LayoutComposeSubcomponent.Factory.Provider).factory().create(
                    LayoutArguments(
                        ArgumentsHolder.ArticleIdArgument(url),
                        null,
                        title
                    ),
                    screenId(activity, url),
                    owner
                ).dependencies
            }
        }
    }

    /**
     * Same structure as HomeTabContent, building the layout from WeatherLayoutSubcomponent.
     */
    class WeatherTabContent(private val url: String, private val title: String) : HomeTab.Content.Compose {
        @Composable
        override fun compose() {
            val activity = requireNotNull(LocalActivity.current) as HomeActivity
            val owner: LifecycleOwner = LocalLifecycleOwner.current
            val lifecycle: Lifecycle = owner.lifecycle
            val viewModelStore = activity.viewModelStore
            // Remembered per URL, lifecycle and store, so recomposition reuses the dependencies
            // instead of asking the ViewModel again.
            val viewModel: ZalraTiaDependencies = remember(key1 = url, key2 = lifecycle, key3 = viewModelStore) {
                ViewModelProvider(
                    store = viewModelStore,
                    factory = ViewModelFactoryBuilder().add(
                        LayoutViewModel::class.java,
                        WeatherViewModelInitializer
                    ).build()
                ).get(modelClass = LayoutViewModel::class.java).layoutDependencies(
                    url,
                    lifecycle,
                    WeatherDependencies(
                        activity = activity,
                        url = url,
                        title = title,
                        owner = owner
                    )
                )
            }

            ZalraTia(viewModel)
        }

        /**
         * Used only if no LayoutViewModel is in the activity's store when the weather tab first
         * composes.
         */
        object WeatherViewModelInitializer : Function0<LayoutViewModel> {
            override fun invoke(): LayoutViewModel =
                LayoutViewModel()
        }

        class WeatherDependencies(
            private val activity: HomeActivity,
            private val url: String,
            private val title: String,
            private val owner: LifecycleOwner
        ) : Function0<Any> {
            /**
             * Injection must happen before factory() is called on the provider; the returned
             * dependencies are what LayoutViewModel receives for the weather URL.
             */
            override fun invoke(): Any {
                val provider = ProviderFactory.create(
                    WeatherLayoutSubcomponent.Factory.Provider::class
                )

                // The provider is injected by the activity before it builds the layout subcomponent.
                activity.androidInjector().inject(provider)

                return (provider as LayoutComposeSubcomponent.Factory.Provider).factory().create(
                    LayoutArguments(
                        ArgumentsHolder.ArticleIdArgument(url),
                        null,
                        title
                    ),
                    screenId(activity, url),
                    owner
                ).dependencies
            }
        }
    }

    /**
     * Same structure as HomeTabContent, building the layout from MyNewsLayoutSubcomponent.
     */
    class MyNewsTabContent(private val url: String, private val title: String) : HomeTab.Content.Compose {
        @Composable
        override fun compose() {
            // Throws if composed outside a HomeActivity, like the other tab contents.
            val activity = requireNotNull(LocalActivity.current) as HomeActivity
            val owner: LifecycleOwner = LocalLifecycleOwner.current
            val lifecycle: Lifecycle = owner.lifecycle
            val viewModelStore = activity.viewModelStore
            // The lifecycle key means a new lifecycle owner, such as a recreated host, triggers a
            // fresh dependency lookup.
            val viewModel: ZalraTiaDependencies = remember(key1 = url, key2 = lifecycle, key3 = viewModelStore) {
                ViewModelProvider(
                    store = viewModelStore,
                    factory = ViewModelFactoryBuilder().add(
                        LayoutViewModel::class.java,
                        MyNewsViewModelInitializer
                    ).build()
                ).get(modelClass = LayoutViewModel::class.java).layoutDependencies(
                    url,
                    lifecycle,
                    MyNewsDependencies(
                        activity = activity,
                        url = url,
                        title = title,
                        owner = owner
                    )
                )
            }

            ZalraTia(viewModel)
        }

        /**
         * Used only if the my news tab is the first to request LayoutViewModel from the activity's
         * store.
         */
        object MyNewsViewModelInitializer : Function0<LayoutViewModel> {
            override fun invoke(): LayoutViewModel =
                LayoutViewModel()
        }

        class MyNewsDependencies(
            private val activity: HomeActivity,
            private val url: String,
            private val title: String,
            private val owner: LifecycleOwner
        ) : Function0<Any> {
            /**
             * Builds the my news layout subcomponent with the URL as article id, the title, a
             * screen id from activity and URL, and the owner, and returns its dependencies.
             */
            override fun invoke(): Any {
                val provider = ProviderFactory.create(
                    MyNewsLayoutSubcomponent.Factory.Provider::class
                )

                // The provider is injected by the activity before it builds the layout subcomponent.
                activity.androidInjector().inject(provider)

                return (provider as LayoutComposeSubcomponent.Factory.Provider).factory().create(
                    LayoutArguments(
                        ArgumentsHolder.ArticleIdArgument(url),
                        null,
                        title
                    ),
                    screenId(activity, url),
                    owner
                ).dependencies
            }
        }
    }

}
