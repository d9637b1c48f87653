/*
 * Declares navigator interfaces, each a Navigator whose type parameter names the NavigationAction
 * kind its navigate accepts, so code that needs one destination can depend on that interface
 * alone. In the first group the compiler rejects any action of another kind. In the second group
 * every kind is accepted, and the implementation decides what to open. Because Navigator's
 * parameter is declared in, a navigator of a wider kind can be passed wherever a narrower one is
 * required, but not the reverse.
 */
package navigation

// The navigators that screens, deep-link handlers and the activity component hand on. Each one
// opens one kind of NavigationAction; the intent factories in app.nav.intent and the deep-link
// handlers in app.deeplink3 name them.

interface AboutNavigator : Navigator<NavigationAction.About>
interface AccountNavigator : Navigator<NavigationAction.Account>
interface LocationTrackingNavigator : Navigator<NavigationAction.LocationTracking>
/** The full-screen audio player for a podcast. */
interface PresenterComponent : Navigator<NavigationAction.Podcast>
interface CollectionNavigator : Navigator<NavigationAction.Collection>
interface ContentNavigator : Navigator<NavigationAction.Content>
/**
 * Deeplink is a data object, so navigate receives its one shared instance and no data beyond the
 * kind. The same holds for the other data-object kinds in this list.
 */
interface DeeplinkNavigationFunctionFactory : Navigator<NavigationAction.Deeplink>
interface IntentNavigationTarget : Navigator<NavigationAction.Destination>
interface DetailNavigator : Navigator<NavigationAction.Detail>
interface DialNavigator : Navigator<NavigationAction.Dial>
/**
 * Takes NavigationAction.Home and, because Section extends Home, Section too: Section("watch")
 * arrives as a Home whose section is "watch", and Home() leaves section null for the default tab.
 */
interface HomeNavigator : Navigator<NavigationAction.Home>
interface ItemNavigator : Navigator<NavigationAction.Item>
interface ButtonLabel : Navigator<NavigationAction.Label>
interface LinkNavigator : Navigator<NavigationAction.Link>
interface LocationSettingsNavigator : Navigator<NavigationAction.LocationSettings>
interface MenuItem : Navigator<NavigationAction.Menu>
interface NotificationSettingsNavigator : Navigator<NavigationAction.NotificationSettings>
/** The full-screen video player. */
interface Radio : Navigator<NavigationAction.Video>
interface QuavoZaNavigator : Navigator<NavigationAction.QuavoZa>
/**
 * Settings is a plain class rather than a data object, so each action passed here is a separate
 * instance, and two of them are equal only when they are the same object.
 */
interface SettingsNavigator : Navigator<NavigationAction.Settings>
interface ShareNavigator : Navigator<NavigationAction.Share>
interface HomeStyle : Navigator<NavigationAction.Style>
interface NavigationTarget : Navigator<NavigationAction.Target>
interface UnsupportedNavigator : Navigator<NavigationAction.Unsupported>
/** Links opened by the system's ACTION_VIEW. */
interface PlayerMetadataProvider : Navigator<NavigationAction.ExternalUrl>
interface SessionNavigator : Navigator<NavigationAction.Session>
interface ArticleEntityNavigator : Navigator<NavigationAction.Article>
/**
 * An implementation must fulfil layout.LayoutInfo as well as open Web actions, so it can be handed
 * on as either type.
 */
interface BrowserNavigator : Navigator<NavigationAction.Web>, layout.LayoutInfo
/**
 * Takes the same Video action as Radio, but the two are unrelated types, so an implementation of
 * one cannot be passed where the other is required.
 */
interface ExtendedPlayerNavigator : Navigator<NavigationAction.Video>
interface ExternalWebViewNavigator : Navigator<NavigationAction.External>
interface FollowRacesNavigator : Navigator<NavigationAction.ElectionsFollowRaces>
interface InterestsNavigator : Navigator<NavigationAction.Interests>
interface PhotoGalleryViewerNavigator : Navigator<NavigationAction.PhotoGallery>
interface PodcastEpisodeNavigator : Navigator<NavigationAction.PodcastEpisode>
interface PodcastShowNavigator : Navigator<NavigationAction.PodcastShow>
interface PrivacySettingsNavigator : Navigator<NavigationAction.PrivacySettings>
interface RadarWebViewNavigator : Navigator<NavigationAction.Radar>
interface SelritiaNavigator : Navigator<NavigationAction.Selritia>
interface WebViewNavigator : Navigator<NavigationAction.WeatherLocation>
interface MarketingPrivacyNavigator : Navigator<NavigationAction.MarketingPrivacy>
interface TopicNavigator : Navigator<NavigationAction.Topic>
interface ShowNavigator : Navigator<NavigationAction.Show>
interface LayoutNavigator : Navigator<NavigationAction.Layout>
interface OnboardingNavigator : Navigator<NavigationAction.Onboarding>

// Navigators whose action kind is chosen by the screen that implements them.

interface DialogLauncher : Navigator<NavigationAction>
interface IdentityNavigator : Navigator<NavigationAction>
interface HomeStyleProvider : Navigator<NavigationAction>
interface AudioFocusMode : Navigator<NavigationAction>
interface AuthNavigator : Navigator<NavigationAction>
interface BookmarkNavigator : Navigator<NavigationAction>
interface CategoryNavigator : Navigator<NavigationAction>
interface EpisodeNavigator : Navigator<NavigationAction>
interface FavoritesNavigator : Navigator<NavigationAction>
interface FeedNavigator : Navigator<NavigationAction>
interface InboxNavigator : Navigator<NavigationAction>
interface JoinNavigator : Navigator<NavigationAction>
interface LibraryNavigator : Navigator<NavigationAction>
interface LiveNavigator : Navigator<NavigationAction>
interface MainNavigator : Navigator<NavigationAction>
interface MenuNavigator : Navigator<NavigationAction>
interface NotificationNavigator : Navigator<NavigationAction>
interface OfflineNavigator : Navigator<NavigationAction>
interface PlaybackNavigator : Navigator<NavigationAction>
interface PlaylistNavigator : Navigator<NavigationAction>
interface ProfileNavigator : Navigator<NavigationAction>
interface RouteNavigator : Navigator<NavigationAction>
interface SearchNavigator : Navigator<NavigationAction>
interface SubscriptionNavigator : Navigator<NavigationAction>
interface WatchlistNavigator : Navigator<NavigationAction>
