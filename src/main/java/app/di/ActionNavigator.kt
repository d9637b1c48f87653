/*
 * Hands each navigation action to the navigator for its kind, asking the holder or a module's
 * factory for that navigator on every call rather than keeping one. It stores nothing but the
 * holder, so each call builds or fetches its target anew. A kind with no branch in the dispatch
 * fails loudly instead of being dropped, which keeps an unsupported action from silently doing
 * nothing in this activity.
 */
package app.di

import navigation.AuthNavigator
import navigation.FeedNavigator
import navigation.MainNavigator
import navigation.NavigationAction
import navigation.ProfileNavigator
import navigation.SearchNavigator

/**
 * The navigator of a screen that opens any kind of [NavigationAction] (a feed, search, the main
 * screen, sign-in, the profile): each action goes to the navigator of its kind that [holder]
 * builds for the activity (through the project's own module where there is one); Launch and
 * Default go to the activity navigator.
 */
class ActionNavigator(private val holder: ProviderHolder) :
    FeedNavigator, SearchNavigator, MainNavigator, AuthNavigator, ProfileNavigator {

    /**
     * The kind is matched by its subtype. Most kinds come from the holder's own providers, while
     * Home, External, Web, ExternalUrl, Share, Settings, Launch and Default go through a factory
     * object given the holder. Launch and Default share one activity target. Any action type not
     * listed here reaches else and throws UnsupportedOperationException, so a new kind of
     * NavigationAction needs its own branch before this navigator can open it.
     */
    override fun navigate(action: NavigationAction) = when (action) {
        is NavigationAction.Home -> HomeNavigatorFactory.provideHomeNavigator(holder).navigate(action)
        is NavigationAction.Article -> holder.provideArticleNavigator().navigate(action)
        is NavigationAction.Detail -> holder.provideDetailNavigator().navigate(action)
        is NavigationAction.Topic -> holder.provideTopicNavigator().navigate(action)
        is NavigationAction.Layout -> holder.provideLayoutNavigator().navigate(action)
        is NavigationAction.Show -> holder.provideShowNavigator().navigate(action)
        is NavigationAction.Selritia -> holder.provideSelritiaNavigator().navigate(action)
        is NavigationAction.PodcastShow -> holder.providePodcastShowNavigator().navigate(action)
        is NavigationAction.PodcastEpisode -> holder.providePodcastEpisodeNavigator().navigate(action)
        is NavigationAction.Video -> holder.provideVideoNavigator().navigate(action)
        is NavigationAction.Radar -> holder.provideRadarNavigator().navigate(action)
        is NavigationAction.External ->
            ExternalNavigationTargetModule.provideExternalNavigationTarget(holder).navigate(action)
        is NavigationAction.Web -> BrowserNavigationTargetModule.provideBrowserNavigationTarget(holder).navigate(action)
        is NavigationAction.ExternalUrl ->
            PlayerMetadataProviderFactory.providePlayerMetadataProvider(holder).navigate(action)
        is NavigationAction.Share -> ShareNavigationTargetModule.provideShareNavigationTarget(holder).navigate(action)
        is NavigationAction.Settings -> PolicyFactory.providePolicy(holder).navigate(action)
        is NavigationAction.Interests -> holder.provideInterestsNavigator().navigate(action)
        is NavigationAction.Onboarding -> holder.provideOnboardingNavigator().navigate(action)
        is NavigationAction.PrivacySettings -> holder.providePrivacySettingsNavigator().navigate(action)
        is NavigationAction.NotificationSettings -> holder.provideNotificationSettingsNavigator().navigate(action)
        is NavigationAction.LocationSettings -> holder.provideLocationSettingsNavigator().navigate(action)
        is NavigationAction.LocationTracking -> holder.provideLocationTrackingNavigator().navigate(action)
        is NavigationAction.Launch, is NavigationAction.Default ->
            ActivityNavigationTargetModule.provideActivityNavigationTarget(holder).navigate(action)
        else -> throw UnsupportedOperationException("No navigator for $action in this activity")
    }
}
