package app.di

import android.app.Activity
import app.nav.intent.AccountIntentFactory
import app.nav.intent.ActivityIntentFactory
import app.nav.intent.ArticleIntentFactory
import app.nav.intent.DetailIntentFactory
import app.nav.intent.ExternalIntentFactory
import app.nav.intent.FollowRacesIntentFactory
import app.nav.intent.HomeIntentFactory
import app.nav.intent.InterestsIntentFactory
import app.nav.intent.LayoutIntentFactory
import app.nav.intent.LocationSettingsIntentFactory
import app.nav.intent.NotificationSettingsIntentFactory
import app.nav.intent.OnboardingIntentFactory
import app.nav.intent.PhotoGalleryIntentFactory
import app.nav.intent.PlayerIntentFactory
import app.nav.intent.PodcastEpisodeIntentFactory
import app.nav.intent.PodcastShowIntentFactory
import app.nav.intent.PrivacySettingsIntentFactory
import app.nav.intent.RadarIntentFactory
import app.nav.intent.SelritiaIntentFactory
import app.nav.intent.SettingsIntentFactory
import app.nav.intent.ShareIntentFactory
import app.nav.intent.ShowIntentFactory
import app.nav.intent.TopicIntentFactory
import app.nav.intent.UriIntentFactory
import app.nav.intent.WebIntentFactory
import app.navigation.ActivityNavigator
import app.services.ActivityServices
import app.services.SharedServices
import app.settings.Color
import app.settings.Filter
import app.settings.Settings
import app.settings.Theme
import domain.Capability
import domain.ErrorInfo
import domain.Log
import domain.Result
import domain.Route
import domain.Status
import domain.Usage
import helpers.StringHelper
import navigation.AccountNavigator
import navigation.ArticleEntityNavigator
import navigation.AuthNavigator
import navigation.FeedNavigator
import navigation.MainNavigator
import navigation.ProfileNavigator
import navigation.SearchNavigator
import navigation.BrowserNavigator
import navigation.DetailNavigator
import navigation.ExtendedPlayerNavigator
import navigation.ExternalWebViewNavigator
import navigation.FollowRacesNavigator
import navigation.HomeNavigator
import navigation.InterestsNavigator
import navigation.LayoutNavigator
import navigation.LocationSettingsNavigator
import navigation.LocationTrackingNavigator
import navigation.NavigationAction
import navigation.Navigator
import navigation.NotificationSettingsNavigator
import navigation.OnboardingNavigator
import navigation.PhotoGalleryViewerNavigator
import navigation.PlayerMetadataProvider
import navigation.PodcastEpisodeNavigator
import navigation.PodcastShowNavigator
import navigation.PrivacySettingsNavigator
import navigation.RadarWebViewNavigator
import navigation.SelritiaNavigator
import navigation.SettingsNavigator
import navigation.ShareNavigator
import navigation.ShowNavigator
import navigation.TopicNavigator

/**
 * Holds the activity with the services and build values of the activity component, and builds
 * the activity's navigators, each of which starts its screen from this activity. Every call
 * builds a new navigator.
 */
class ProviderHolder(
    private val activity: Activity,
    val activityServices: ActivityServices,
    val sharedServices: SharedServices,
    val applicationConfigurationDependencies: ApplicationConfigurationDependencies
) {
    /** Home, on the default tab or on the tab a section names (home, explore, watch ...). */
    fun provideHomeNavigator(): HomeNavigator = HomeIntentFactory(activity)

    /** The weather location: home on its weather section. */
    fun provideWeatherLocationNavigator(): navigation.WebViewNavigator = navigation.LocationIntentFactory(activity)

    /** Links opened by the system's ACTION_VIEW. */
    fun providePlayerMetadataProvider(): PlayerMetadataProvider = UriIntentFactory(activity)

    fun getSettingsNavigator(): SettingsNavigator = SettingsIntentFactory(activity)

    /** The sign-in SDK's account pages (the settings' account rows). */
    fun provideAccountNavigator(): AccountNavigator = AccountIntentFactory(activity)

    fun provideVideoNavigator(): ExtendedPlayerNavigator = PlayerIntentFactory(activity)

    fun provideInterestsNavigator(): InterestsNavigator = InterestsIntentFactory(activity)

    /** The races to follow (the elections link). */
    fun provideFollowRacesNavigator(): FollowRacesNavigator = FollowRacesIntentFactory(activity)

    fun provideArticleNavigator(): ArticleEntityNavigator = ArticleIntentFactory(activity)

    /** A content's detail: the article or blog screen, or its source page for other content. */
    fun provideDetailNavigator(): DetailNavigator = DetailIntentFactory(activity)

    fun provideShowNavigator(): ShowNavigator = ShowIntentFactory(activity)

    fun providePodcastShowNavigator(): PodcastShowNavigator = PodcastShowIntentFactory(activity)

    fun providePodcastEpisodeNavigator(): PodcastEpisodeNavigator = PodcastEpisodeIntentFactory(activity)

    /** The photo gallery viewer, on a gallery's photo. */
    fun providePhotoGalleryNavigator(): PhotoGalleryViewerNavigator = PhotoGalleryIntentFactory(activity)

    fun provideTopicNavigator(): TopicNavigator = TopicIntentFactory(activity)

    fun provideLayoutNavigator(): LayoutNavigator = LayoutIntentFactory(activity)

    fun provideSelritiaNavigator(): SelritiaNavigator = SelritiaIntentFactory(activity)

    fun providePrivacySettingsNavigator(): PrivacySettingsNavigator = PrivacySettingsIntentFactory(activity)

    fun provideExternalNavigator(): ExternalWebViewNavigator = ExternalIntentFactory(activity)

    fun provideRadarNavigator(): RadarWebViewNavigator = RadarIntentFactory(activity)

    fun provideWebUrlNavigator(): BrowserNavigator = WebIntentFactory(activity)

    /** The system's share sheet for the action's text. */
    fun provideShareNavigator(): ShareNavigator = ShareIntentFactory(activity)

    fun provideNotificationSettingsNavigator(): NotificationSettingsNavigator =
        NotificationSettingsIntentFactory(activity)

    fun provideLocationSettingsNavigator(): LocationSettingsNavigator = LocationSettingsIntentFactory(activity)

    fun provideLocationTrackingNavigator(): LocationTrackingNavigator = ActivityIntentFactory(activity)

    /** The onboarding flow, which the splash opens while onboarding is not done. */
    fun provideOnboardingNavigator(): OnboardingNavigator = OnboardingIntentFactory(activity)

    /** An activity named by the action (Launch), or the first screen after start-up (Default). */
    fun provideActivityNavigator(): Navigator<NavigationAction> = ActivityNavigator(activity)

    /** The app's strings, read through this activity. */
    fun provideStringHelper(): StringHelper = StringHelper(activity)

    /** The screens that open any kind of action (feed, search, main, sign-in, profile). */
    fun provideFeedNavigator(): FeedNavigator = ActionNavigator(this)

    fun provideSearchNavigator(): SearchNavigator = ActionNavigator(this)

    fun provideAccessibilityProvider(): MainNavigator = ActionNavigator(this)

    fun provideTopBarProvider(): AuthNavigator = ActionNavigator(this)

    fun provideNavigationProvider(): ProfileNavigator = ActionNavigator(this)

    fun provideCapability(): Capability = Capability()

    fun provideError(): ErrorInfo = ErrorInfo()

    fun provideLog(): Log = Log()

    fun provideResult(): Result = Result()

    fun provideRoute(): Route = Route()

    fun provideStatus(): Status = Status()

    fun provideUsage(): Usage = Usage()

    fun getTheme(): Theme = Theme()

    fun getSettings(): Settings = Settings()

    fun getFilter(): Filter = Filter()

    fun getColor(): Color = Color()

    fun getRoute(): app.settings.Route = app.settings.Route()
}
