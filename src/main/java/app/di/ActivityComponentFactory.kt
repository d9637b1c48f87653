/*
 * Wires an activity-level dependency graph and turns it into a deep-link factory.
 * createActivityComponent bundles the activity, the service subcomponent's activity and shared
 * services, and the configuration values into one ProviderHolder. It then builds an AppComponent
 * that also carries the brand's handler list for that activity. provideNavigationItems takes that
 * component, pairs each fixed handler with one of its navigators, and contributes the resulting
 * DeepLinkFactory to a multibound set. Dagger has to resolve the first method before the second,
 * since the second consumes the AppComponent the first returns.
 */
package app.di

import android.app.Activity
import app.deeplink3.ArticleDeepLinkHandler
import app.deeplink3.ElectionsDeepLinkHandler
import app.deeplink3.ExploreDeepLinkHandler
import app.deeplink3.ExternalDeepLinkHandler
import app.deeplink3.HomeDeepLinkHandler
import app.deeplink3.HomeDeepLinkMatcher
import app.deeplink3.InterestsDeepLinkHandler
import app.deeplink3.LayoutDeepLinkMatcher
import app.deeplink3.ListenDeepLinkHandler
import app.deeplink3.SelritiaDeepLinkHandler
import app.deeplink3.LocationSettingsDeepLinkHandler
import app.deeplink3.LocationTrackingDeepLinkHandler
import app.deeplink3.MyNewsDeepLinkHandler
import app.deeplink3.NotificationSettingsDeepLinkHandler
import app.deeplink3.PhotoGalleryDeepLinkHandler
import app.deeplink3.PodcastEpisodeDeepLinkHandler
import app.deeplink3.PodcastShowDeepLinkHandler
import app.deeplink3.PrivacySettingsDeepLinkHandler
import app.deeplink3.RadarDeepLinkHandler
import app.deeplink3.SettingsDeepLinkMatcher
import app.deeplink3.ShowDeepLinkMatcher
import app.deeplink3.TopicDeepLinkMatcher
import app.deeplink3.UrlDeepLinkHandler
import app.deeplink3.VideoDeepLinkHandler
import app.deeplink3.WatchDeepLinkHandler
import app.deeplink3.WebUrlDeepLinkHandler
import app.deeplink.extra.ExtraDeepLinkHandler
import app.resources.R.string as StringRes
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet
import deeplink.DeepLinkFactory
import deeplink.DeepLinkHandler

@Module
class ActivityComponentFactory {
    /**
     * Has no scope annotation, so Dagger calls it, and builds a new ProviderHolder and
     * AppComponent, each time an AppComponent is requested.
     */
    @Provides
    fun createActivityComponent(
        builder: AppComponent.Builder,
        activity: Activity,
        serviceSubcomponent: ServiceSubcomponent,
        applicationConfigurationDependencies: ApplicationConfigurationDependencies,
        brandSpecificNavigatorFactory: ActivityItemsProvider
    ): AppComponent {
        // Argument order is activity, activity services, shared services, then configuration; both
        // service sets come from the same ServiceSubcomponent instance passed in.
        val activityDependencies = ProviderHolder(
            activity,
            serviceSubcomponent.activityServices(),
            serviceSubcomponent.sharedServices(),
            applicationConfigurationDependencies
        )

        // The list set here is what provideNavigationItems later reads back through the
        // component's list property; listItems is called with this activity, so the list is built
        // for it.
        return builder.setHolder(activityDependencies)
            .setList(brandSpecificNavigatorFactory.listItems(activity))
            .build()
    }

    @Provides
    @IntoSet
    fun provideNavigationItems(activityNavigatorSubcomponent: AppComponent): DeepLinkFactory {
        // The component's own list comes first, then the fixed handlers in the order written.
        // Several handlers share a navigator. Home, explore, watch, listen and my-news all use
        // tabNavigator, while HomeDeepLinkMatcher uses homeNavigator. The external and URL
        // handlers both use externalNavigator. WebUrlDeepLinkHandler also receives the app's URI
        // scheme string, which is resolved once, when this factory is provided.
        // The component's list is raw; it holds the brand's deep-link handlers.
        @Suppress("UNCHECKED_CAST")
        val brandHandlers = activityNavigatorSubcomponent.list as List<DeepLinkHandler>
        // The unchecked cast is not verified at runtime because of type erasure, so an element of
        // another type would only fail when it is used as a DeepLinkHandler. The plus operator
        // builds a new list and leaves the component's list unchanged, and every call of this
        // method creates fresh instances of each fixed handler.
        return DeepLinkFactory(
            brandHandlers + listOf(
                HomeDeepLinkHandler(activityNavigatorSubcomponent.tabNavigator),
                ExploreDeepLinkHandler(activityNavigatorSubcomponent.tabNavigator),
                WatchDeepLinkHandler(activityNavigatorSubcomponent.tabNavigator),
                ListenDeepLinkHandler(activityNavigatorSubcomponent.tabNavigator),
                VideoDeepLinkHandler(activityNavigatorSubcomponent.videoNavigator),
                SettingsDeepLinkMatcher(activityNavigatorSubcomponent.settingsNavigator),
                MyNewsDeepLinkHandler(activityNavigatorSubcomponent.tabNavigator),
                InterestsDeepLinkHandler(activityNavigatorSubcomponent.interestsNavigator),
                ArticleDeepLinkHandler(activityNavigatorSubcomponent.articleNavigator),
                PhotoGalleryDeepLinkHandler(activityNavigatorSubcomponent.photoGalleryNavigator),
                ShowDeepLinkMatcher(activityNavigatorSubcomponent.showNavigator),
                PodcastShowDeepLinkHandler(activityNavigatorSubcomponent.podcastShowNavigator),
                PodcastEpisodeDeepLinkHandler(activityNavigatorSubcomponent.podcastEpisodeNavigator),
                TopicDeepLinkMatcher(activityNavigatorSubcomponent.topicNavigator),
                LayoutDeepLinkMatcher(activityNavigatorSubcomponent.layoutNavigator),
                SelritiaDeepLinkHandler(activityNavigatorSubcomponent.selritiaNavigator),
                HomeDeepLinkMatcher(activityNavigatorSubcomponent.homeNavigator),
                PrivacySettingsDeepLinkHandler(activityNavigatorSubcomponent.privacySettingsNavigator),
                ExternalDeepLinkHandler(activityNavigatorSubcomponent.externalNavigator),
                UrlDeepLinkHandler(activityNavigatorSubcomponent.externalNavigator),
                RadarDeepLinkHandler(activityNavigatorSubcomponent.radarNavigator),
                WebUrlDeepLinkHandler(
                    activityNavigatorSubcomponent.webUrlNavigator,
                    activityNavigatorSubcomponent.stringHelper.getString(StringRes.application_uri_scheme)
                ),
                NotificationSettingsDeepLinkHandler(activityNavigatorSubcomponent.notificationSettingsNavigator),
                LocationSettingsDeepLinkHandler(activityNavigatorSubcomponent.locationSettingsNavigator),
                LocationTrackingDeepLinkHandler(activityNavigatorSubcomponent.locationTrackingNavigator),
                ElectionsDeepLinkHandler(activityNavigatorSubcomponent.electionsNavigator),
                ExtraDeepLinkHandler(activityNavigatorSubcomponent.extraNavigator)
            )
        )
    }
}
