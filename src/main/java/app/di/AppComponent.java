package app.di;

import helpers.StringHelper;
import navigation.AuthNavigator;
import navigation.BookmarkNavigator;
import navigation.CategoryNavigator;
import navigation.DetailNavigator;
import navigation.EpisodeNavigator;
import navigation.FavoritesNavigator;
import navigation.FeedNavigator;
import navigation.HomeNavigator;
import navigation.IntentNavigationTarget;
import navigation.InboxNavigator;
import navigation.JoinNavigator;
import navigation.LibraryNavigator;
import navigation.LiveNavigator;
import navigation.MainNavigator;
import navigation.MenuNavigator;
import navigation.NavigationTarget;
import navigation.NotificationNavigator;
import navigation.OfflineNavigator;
import navigation.PlaybackNavigator;
import navigation.PlayerMetadataProvider;
import navigation.PlaylistNavigator;
import navigation.ProfileNavigator;
import navigation.RouteNavigator;
import navigation.SearchNavigator;
import navigation.SettingsNavigator;
import navigation.SubscriptionNavigator;
import navigation.WatchlistNavigator;
import navigation.AccountNavigator;
import navigation.ArticleEntityNavigator;
import navigation.BrowserNavigator;
import navigation.ExtendedPlayerNavigator;
import navigation.ExternalWebViewNavigator;
import navigation.FollowRacesNavigator;
import navigation.InterestsNavigator;
import navigation.LayoutNavigator;
import navigation.LocationSettingsNavigator;
import navigation.LocationTrackingNavigator;
import navigation.NavigationAction;
import navigation.Navigator;
import navigation.NotificationSettingsNavigator;
import navigation.OnboardingNavigator;
import navigation.PhotoGalleryViewerNavigator;
import navigation.PodcastEpisodeNavigator;
import navigation.PodcastShowNavigator;
import navigation.PrivacySettingsNavigator;
import navigation.RadarWebViewNavigator;
import navigation.SelritiaNavigator;
import navigation.ShowNavigator;
import navigation.TopicNavigator;

import java.util.List;

/**
 * Declares the app-wide accessors, most of them navigators, each returning one object by type,
 * while the implementing component decides how each one is built. Some types come from more than
 * one getter: getHomeNavigator and getTabNavigator both return HomeNavigator, and
 * getActivityNavigator and getExtraNavigator both return Navigator<NavigationAction>. Callers
 * therefore pick by method, not by type. Several getter names differ from their return types, for
 * example getVideoNavigator, getWebUrlNavigator, getElectionsNavigator and
 * getOnboardingFlowRouter. The nested Builder takes a ProviderHolder, which is the type the
 * navigator factories in this package call, and a List before build().
 */
public interface AppComponent {

  AccountNavigator getAccountNavigator();
  BookmarkNavigator getBookmarkNavigator();
  SubscriptionNavigator getSubscriptionNavigator();
  DetailNavigator getDetailNavigator();
  OfflineNavigator getOfflineNavigator();
  CategoryNavigator getCategoryNavigator();
  LibraryNavigator getLibraryNavigator();
  LiveNavigator getLiveNavigator();
  SettingsNavigator getSettingsNavigator();
  InboxNavigator getInboxNavigator();

  HomeNavigator getHomeNavigator();
  PlaylistNavigator getPlaylistNavigator();
  SearchNavigator getSearchNavigator();
  NotificationNavigator getNotificationNavigator();
  EpisodeNavigator getEpisodeNavigator();
  FavoritesNavigator getFavoritesNavigator();
  JoinNavigator getJoinNavigator();
  MenuNavigator getMenuNavigator();
  /**
   * IntentNavigationTarget and the NavigationTarget returned by getNavigationTarget are separate
   * types with separate getters.
   */
  IntentNavigationTarget getIntentNavigationTarget();
  StringHelper getStringHelper();

  ProfileNavigator getProfileNavigator();

  /**
   * The List is raw, so this interface does not fix its element type and callers have to cast the
   * elements they read.
   */
  List getList();

  FeedNavigator getFeedNavigator();

  MainNavigator getMainNavigator();

  PlaybackNavigator getPlaybackNavigator();

  NavigationTarget getNavigationTarget();

  WatchlistNavigator getWatchlistNavigator();

  PlayerMetadataProvider getPlayerMetadataProvider();

  AuthNavigator getAuthNavigator();

  RouteNavigator getRouteNavigator();

  /**
   * Opens the home screen's tabs (home, explore, watch, listen, my news) by section.
   */
  HomeNavigator getTabNavigator();

  ExtendedPlayerNavigator getVideoNavigator();

  InterestsNavigator getInterestsNavigator();

  ArticleEntityNavigator getArticleNavigator();

  PhotoGalleryViewerNavigator getPhotoGalleryNavigator();

  ShowNavigator getShowNavigator();

  PodcastShowNavigator getPodcastShowNavigator();

  PodcastEpisodeNavigator getPodcastEpisodeNavigator();

  TopicNavigator getTopicNavigator();

  LayoutNavigator getLayoutNavigator();

  SelritiaNavigator getSelritiaNavigator();

  PrivacySettingsNavigator getPrivacySettingsNavigator();

  ExternalWebViewNavigator getExternalNavigator();

  RadarWebViewNavigator getRadarNavigator();

  BrowserNavigator getWebUrlNavigator();

  NotificationSettingsNavigator getNotificationSettingsNavigator();

  LocationSettingsNavigator getLocationSettingsNavigator();

  LocationTrackingNavigator getLocationTrackingNavigator();

  FollowRacesNavigator getElectionsNavigator();

  OnboardingNavigator getOnboardingFlowRouter();

  /**
   * Opens any action by starting the activity it names.
   */
  Navigator<NavigationAction> getActivityNavigator();

  /**
   * Opens the actions of the links that the fixed deep-link handlers leave (weather, weather
   * location).
   */
  Navigator<NavigationAction> getExtraNavigator();

  /**
   * Each setter returns the Builder, so calls can be chained before build() produces the
   * AppComponent.
   */
  interface Builder {
    Builder setHolder(ProviderHolder holder);
    /**
     * This is the same raw List type that getList returns and that AdsCatalogFactory consumes.
     */
    Builder setList(List list);
    AppComponent build();
  }
}
